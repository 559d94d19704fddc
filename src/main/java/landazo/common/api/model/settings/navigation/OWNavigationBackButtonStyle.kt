/*
 * Defines three back-button styles, None, BackArrow and Close, as parcelable singleton objects, so
 * a style can travel through a Bundle or Intent. @Keep keeps them through code shrinking.
 */
package landaZo.common.api.model.settings.navigation

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
public sealed class OWNavigationBackButtonStyle : Parcelable {
    @Keep
    @Parcelize
    @SuppressLint("ParcelCreator")
    public data object None : OWNavigationBackButtonStyle()

    @Keep
    @Parcelize
    @SuppressLint("ParcelCreator")
    public data object BackArrow : OWNavigationBackButtonStyle()

    @Keep
    @Parcelize
    @SuppressLint("ParcelCreator")
    public data object Close : OWNavigationBackButtonStyle()
}

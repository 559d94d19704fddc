/*
 * Defines toolbar styles as parcelable values. None and Regular are singleton objects, while
 * Custom carries a title flag and a back-button style.
 */
package landaZo.common.api.model.settings.navigation

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
public sealed class OWNavigationToolbarStyle : Parcelable {
    @Keep
    @Parcelize
    @SuppressLint("ParcelCreator")
    public data object None : OWNavigationToolbarStyle()

    @Keep
    @Parcelize
    @SuppressLint("ParcelCreator")
    public data object Regular : OWNavigationToolbarStyle()

    /**
     * Custom() with no arguments shows the title and uses BackArrow. Its backButtonStyle field is
     * itself Parcelable, so Custom can be parcelized with it.
     */
    @Keep
    @Parcelize
    @SuppressLint("ParcelCreator")
    public data class Custom(
        public val showTitle: Boolean = true,
        public val backButtonStyle: OWNavigationBackButtonStyle = OWNavigationBackButtonStyle.BackArrow,
    ) : OWNavigationToolbarStyle()
}

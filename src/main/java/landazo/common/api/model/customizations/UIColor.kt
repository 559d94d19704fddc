package landaZo.common.api.model.customizations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A colour the host app sets, with its dark-mode variant (the light one when none is given). */
@Parcelize
data class UIColor(
    val lightColor: Int?,
    val darkColor: Int? = lightColor
) : Parcelable {
    fun getColor(isDarkMode: Boolean): Int? = if (isDarkMode) darkColor ?: lightColor else lightColor
}

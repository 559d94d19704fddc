/*
 * Holds the theme settings (whether to follow the system dark mode, an explicit mode and a base
 * dark colour) and decides from a Context whether dark mode applies. It lazily derives a brighter
 * and a darker shade of the dark colour by scaling HSV value. It writes itself to a Parcel in a
 * fixed field order that CREATOR reads back in the same order.
 */
package landaZo.common.options.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import kotlin.math.min

data class LandaZoThemeParams(
    val isSupportSystemDarkMode: Boolean = true,
    val themeMode: LandaZoThemeMode = LandaZoThemeMode.LIGHT,
    @ColorInt val darkColor: Int = DEFAULT_DARK_COLOR.toColorInt()
) : Parcelable {

    private val _brighterColor by lazy {
        val hsv = FloatArray(3)
        Color.colorToHSV(darkColor, hsv)
        // Scales brightness by 1.8 and clamps at 1.0, e.g. value 0.5 becomes 0.9 and 0.6 (1.08) is
        // capped to 1.0.
        hsv[2] = min(1.0f, hsv[2] * BRIGHT_COEFFICIENT)
        Color.HSVToColor(hsv)
    }

    private val _darkenColor by lazy {
        val hsv = FloatArray(3)
        Color.colorToHSV(darkColor, hsv)
        // Scaling by 0.4 only lowers value, so the clamp never applies here, e.g. value 0.5
        // becomes 0.2.
        hsv[2] = min(1.0f, hsv[2] * DARKEN_COEFFICIENT)
        Color.HSVToColor(hsv)
    }

    val brighterColor: Int
        get() = _brighterColor

    val darkenColor: Int
        get() = _darkenColor

    /**
     * Below API 26 the system night setting is never consulted and only themeMode decides.
     */
    fun isDarkModeEnabled(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isSupportSystemDarkMode) {
                isSystemNightModeEnabled(context)
            } else {
                themeMode == LandaZoThemeMode.DARK
            }
        } else {
            themeMode == LandaZoThemeMode.DARK
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Field order here must match the reads in createFromParcel: flag int, mode name,
            // colour int.
            writeInt(if (isSupportSystemDarkMode) 1 else 0)
            writeString(themeMode.name)
            writeInt(darkColor)
        }
    }

    companion object {
        private const val BRIGHT_COEFFICIENT = 1.8f
        private const val DARKEN_COEFFICIENT = 0.4f
        private const val DEFAULT_DARK_COLOR = "#181818"

        @JvmField
        val CREATOR: Parcelable.Creator<LandaZoThemeParams> =
            object : Parcelable.Creator<LandaZoThemeParams> {
                override fun createFromParcel(parcel: Parcel): LandaZoThemeParams =
                    with(parcel) {
                        LandaZoThemeParams(
                            isSupportSystemDarkMode = readInt() != 0,
                            themeMode = LandaZoThemeMode.valueOf(readString()!!),
                            darkColor = readInt()
                        )
                    }

                override fun newArray(size: Int): Array<LandaZoThemeParams?> =
                    arrayOfNulls(size)
            }

        fun default(): LandaZoThemeParams = LandaZoThemeParams()

        fun isSystemNightModeEnabled(context: Context): Boolean =
            context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}

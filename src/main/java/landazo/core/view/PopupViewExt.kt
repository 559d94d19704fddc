package landaZo.core.view

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

private const val DIM_BEHIND_ALPHA = 0x99

/**
 * Dims what lies around a popup shown inside the activity: the popup's parent takes a
 * translucent black background, the popup itself keeps its own.
 */
internal fun Activity.applyDimBehind(popup: View) {
    (popup.parent as? View)?.setBackgroundColor(
        ColorUtils.setAlphaComponent(Color.BLACK, DIM_BEHIND_ALPHA)
    )
}

internal fun View.applyBackgroundTint(color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

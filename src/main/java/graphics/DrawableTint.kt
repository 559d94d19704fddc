package graphics

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints a view's background with colour [cA] laid over [cB] (its own alpha keeps [cB] showing
 * through), and sets the tinted copy back on the view.
 */
fun applyTint(drawable: Drawable, view: View, cA: Int, cB: Int) {
  val tinted = DrawableCompat.wrap(drawable.mutate())
  DrawableCompat.setTint(tinted, ColorUtils.compositeColors(cA, cB))
  view.background = tinted
}

package landaZo.core.view

import android.view.View

/** Drops the separator stroke that the theme draws as this view's background. */
fun View.removeSeparator() {
    background = null
}

/*
 * Reports whether the current window is tall enough by comparing its height in pixels with the
 * value normalizeIntPx returns for 600.
 */
package app.realtime

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {
    fun isTallScreen(applicationContext: Context): Boolean {
        val metrics = DisplayMetrics()
        val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the window's own bounds give the size; older versions read the default
        // display's metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.also {
                metrics.widthPixels = it.width()
                metrics.heightPixels = it.height()
            }
        } else {
            windowManager.defaultDisplay.getMetrics(metrics)
        }
        return metrics.heightPixels >= normalizeIntPx(600, applicationContext)
    }
}

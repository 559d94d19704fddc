package analytics

import android.content.Context
import androidx.work.WorkManager

object WorkManagerUtils {

    /** False when the host app has WorkManager switched off or not set up. */
    fun isAvailable(context: Context): Boolean =
        try {
            WorkManager.getInstance(context)
            true
        } catch (e: IllegalStateException) {
            false
        }
}

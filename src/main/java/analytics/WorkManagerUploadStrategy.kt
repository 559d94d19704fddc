/*
 * Queues one `AnalyticsUploadWorker` run under a fixed unique work name, with the post id as its
 * input data. `isBusy` asks WorkManager whether that unique work is running right now.
 */
package analytics

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import landaZo.core.analytics.AnalyticsUploadWorker
import preferences.SharedPreferencesProvider
import java.util.concurrent.TimeUnit

/** Uploads through [AnalyticsUploadWorker], one unique work at a time. */
class WorkManagerUploadStrategy(
    private val context: Context,
    private val preferencesProvider: SharedPreferencesProvider
) : UploadStrategy {

    override fun uploadEvents(postId: String) {
        val request = OneTimeWorkRequestBuilder<AnalyticsUploadWorker>()
            .setInputData(workDataOf(POST_ID_KEY to postId))
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        // With KEEP, a call made while the named work is still queued or running is dropped, so
        // that call's post id is never sent. Once the work has finished, the next call queues a
        // new run. A retried run first waits 30 s, and each later retry waits longer.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * `get()` blocks the calling thread until WorkManager answers. Work that is only queued or
     * blocked does not count as busy.
     */
    override fun isBusy(): Boolean =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORK_NAME).get()
            .any { it.state == WorkInfo.State.RUNNING }

    companion object {
        const val WORK_NAME = "landaZo.core.analytics.events.upload"
        const val POST_ID_KEY = "landaZo.core.analytics.events.postId"
    }
}

/*
 * Uploads stored analytics events for the post id passed in the worker's input data. doWork first
 * builds the SDK component on the main thread and reads the events from the repository. It then
 * converts the events, sends them and clears them only after the send returns. Every caught
 * exception goes through failureResult, which chooses between retry and failure.
 */
package landaZo.core.analytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.comment.repository.AnalyticsRepository
import app.res.SdkManager
import analytics.EventsConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import logging.LogTag.SDK
import logging.OwLogger

class AnalyticsUploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private fun failureResult(e: Throwable): Result {
        OwLogger.e(tag = SDK, "Event upload failed. It will retry.", throwable = e)
        // runAttemptCount starts at 0, so runs 0, 1 and 2 ask for a retry and the run with count 3
        // fails for good.
        return if (runAttemptCount < 3) {
            Result.retry()
        } else {
            Result.failure()
        }
    }

    override suspend fun doWork(): Result {
        val postId: String
        try {
            postId = inputData.getString("landaZo.core.analytics.events.postId") ?: ""
            withContext(Dispatchers.Main) {
                SdkManager.getInstance().buildComponent(appContext)
            }
        } catch (e: Exception) {
            return failureResult(e)
        }

        val analyticsRepository: AnalyticsRepository
        val events: List<AnalyticEvent>
        try {
            analyticsRepository = SdkManager.getInstance().analyticsRepository
            events = EventsConverter.convert(analyticsRepository.getEvents())
            // This returns success without clearing, so any stored events stay for a later upload.
            if (events.isEmpty() || postId.isEmpty()) {
                return Result.success()
            }
            analyticsRepository.sendEvents(postId, events)
        } catch (e: Exception) {
            return failureResult(e)
        }

        return try {
            // If clearing throws after a successful send, the retry reads the same stored events
            // again and sends them again.
            analyticsRepository.clearEvents()
            OwLogger.i(tag = SDK, "Events upload finished successfully.")
            Result.success()
        } catch (e: Exception) {
            failureResult(e)
        }
    }

    companion object
}

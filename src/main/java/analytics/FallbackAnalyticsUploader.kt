/*
 * Uploads all stored events on a background coroutine and allows only one upload at a time through
 * an atomic flag, which isBusy exposes. The flag is set before the launch and cleared in finally,
 * so runs that fail, skip or are cancelled still release it. Stored events are cleared only after
 * sendEvents returns without throwing.
 */
package analytics

import app.comment.repository.AnalyticsRepository
import logging.LogTag
import logging.OwLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class FallbackAnalyticsUploader(
    dispatcher: CoroutineDispatcher,
    private val analyticsRepository: AnalyticsRepository
) : UploadStrategy {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later uploads can still
     * launch.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private val uploadInProgress = AtomicBoolean(false)

    override fun uploadEvents(postId: String) {
        // Of several concurrent callers, only the one that flips the flag from false to true
        // proceeds.
        if (!uploadInProgress.compareAndSet(false, true)) {
            OwLogger.debug(LogTag.TAG, "Fallback upload already in progress, skipping")
            return
        }

        scope.launch {
            try {
                if (!isActive) return@launch

                OwLogger.debug(LogTag.TAG, "Starting fallback analytics upload")
                val events = EventsConverter.convert(analyticsRepository.getEvents())
                // If postId is empty, nothing is sent and the events stay stored.
                if (events.isNotEmpty() && postId.isNotEmpty() && isActive) {
                    analyticsRepository.sendEvents(postId, events)
                    analyticsRepository.clearEvents()
                    OwLogger.debug(LogTag.TAG, "Fallback events upload finished successfully")
                }
            } catch (e: Throwable) {
                OwLogger.warning(LogTag.TAG, "Fallback upload failed", throwable = e)
            } finally {
                uploadInProgress.set(false)
            }
        }
    }

    override fun isBusy(): Boolean = uploadInProgress.get()
}

/*
 * Stores analytic events in the repository and starts an upload once at least BATCH_SIZE of them
 * are stored. It chooses between a WorkManager-based strategy and an in-process fallback the first
 * time an upload is needed. saveAndSchedule holds off while the strategy reports busy or while any
 * stored event lacks a spotId. updateSpotId rewrites the stored events so they can pass that
 * check.
 */
package analytics

import android.content.Context
import app.comment.repository.AnalyticsRepository
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import dispatchers.CoroutineDispatcherProvider
import logging.LogTag
import logging.OwLogger
import preferences.SharedPreferencesProvider

class AnalyticsUploadScheduler(
    private val context: Context,
    private val dispatchersProvider: CoroutineDispatcherProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val preferencesProvider: SharedPreferencesProvider
) : AnalyticsManager {

    companion object {
        private const val BATCH_SIZE = 10
    }

    /**
     * Evaluated once on first access and kept for this instance's lifetime, so WorkManager
     * availability is only checked once.
     */
    private val uploadStrategy: UploadStrategy by lazy {
        if (WorkManagerUtils.isAvailable(context)) {
            OwLogger.debug(LogTag.TAG, "Using WorkManager for analytics upload")
            WorkManagerUploadStrategy(context, preferencesProvider)
        } else {
            OwLogger.error(LogTag.TAG, "WorkManager not available, using fallback strategy")
            FallbackAnalyticsUploader(dispatchersProvider.io(), analyticsRepository)
        }
    }

    override fun updateSpotId(spotId: String) {
        val events = EventsConverter.convert(analyticsRepository.getEvents())
        // With nothing stored, the store is left untouched.
        if (events.isEmpty()) return

        val updatedEvents = events.map { event ->
            event.copy(generalData = event.generalData.copy(spotId = spotId))
        }
        // Stored events are replaced by clearing the store and storing each updated copy.
        analyticsRepository.clearEvents()
        updatedEvents.forEach { analyticsRepository.storeEvent(it) }
    }

    override suspend fun saveAndSchedule(spotId: String, event: AnalyticEvent) {
        analyticsRepository.storeEvent(event)

        val allEvents = EventsConverter.convert(analyticsRepository.getEvents())
        // With BATCH_SIZE 10, storing the ninth event returns here, while the tenth moves on to
        // the remaining checks.
        if (allEvents.size < BATCH_SIZE) return
        if (uploadStrategy.isBusy()) return

        // Don't schedule upload if any events are missing spotId
        if (allEvents.any { it.generalData.spotId.isEmpty() }) return

        try {
            // The spotId is passed on as the strategy's postId argument.
            uploadStrategy.uploadEvents(spotId)
        } catch (ex: Throwable) {
            OwLogger.error(LogTag.TAG, "Failed to schedule analytics upload", throwable = ex)
        }
    }
}

package analytics

import landaZo.core.data.remote.model.analytics.AnalyticEvent

/**
 * Queues the SDK's analytics events and schedules their upload (AnalyticsUploadScheduler).
 */
interface AnalyticsManager {
    /** Gives the queued events that were stored before a spot was active the spot's id. */
    fun updateSpotId(spotId: String)

    /** Stores the event and starts an upload once a batch is full. */
    suspend fun saveAndSchedule(spotId: String, event: AnalyticEvent)
}

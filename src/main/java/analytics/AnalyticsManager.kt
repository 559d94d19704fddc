package analytics

import landaZo.core.data.remote.model.analytics.AnalyticEvent

/**
 * The SDK's analytics sink: the spot id of stored events follows the active spot, and each
 * tracked event is stored and, once enough are queued, uploaded.
 */
interface AnalyticsManager {

    fun activateSpot(spotId: String)

    suspend fun sendEvent(postId: String, event: AnalyticEvent)
}

package remote

import app.network.services.AnalyticsService
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticsRequest

class AnalyticsRemoteDataSource(private val analyticsService: AnalyticsService) {

    /** Uploads one batch of stored events for the post. */
    suspend fun sendEvents(postId: String, events: List<AnalyticEvent>) =
        analyticsService.sendEvents(postId, AnalyticsRequest(events))
}

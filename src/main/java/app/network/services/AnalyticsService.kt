/*
 * Declares the single Retrofit call that posts a batch of analytics events for the post named in
 * the post header.
 */
package app.network.services

import landaZo.core.data.remote.model.analytics.AnalyticsRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AnalyticsService {
    @POST(Endpoints.ANALYTICS)
    suspend fun sendEvents(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: AnalyticsRequest
    )
}

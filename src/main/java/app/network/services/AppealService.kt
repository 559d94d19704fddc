/*
 * Retrofit calls for appealing a decision on a comment: fetch a post's appeal options, send the
 * chosen appeal, and fetch one message's appeal details.
 */
package app.network.services

import landaZo.core.data.remote.model.requests.AppealRequest
import landaZo.core.data.remote.model.responses.AppealDetailsResponse
import landaZo.core.data.remote.model.responses.AppealOptionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AppealService {
    @POST(Endpoints.APPEAL)
    suspend fun sendAppeal(@Header(Endpoints.POST_HEADER) postId: String, @Body request: AppealRequest)

    @GET(Endpoints.APPEAL)
    suspend fun fetchAppeal(@Header(Endpoints.POST_HEADER) postId: String): AppealOptionsResponse

    /**
     * The message id goes out as the message_id query parameter, while the post id goes in the
     * post header, as in the other two calls.
     */
    @GET(Endpoints.APPEAL_DETAILS)
    suspend fun fetchAppealDetails(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Query("message_id") messageId: String
    ): AppealDetailsResponse
}

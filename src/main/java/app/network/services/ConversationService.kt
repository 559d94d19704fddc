/*
 * Retrofit calls for one conversation: reading its comments, polling realtime updates, fetching
 * the filter tab metadata and sending async requests. Each call names its post in the post header.
 */
package app.network.services

import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.requests.RealtimeRequest
import landaZo.core.data.remote.model.responses.ConversationFiltersTabMetadataResponse
import landaZo.core.data.remote.model.responses.ReadConversationResponse
import landaZo.core.data.remote.model.responses.RealtimeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ConversationService {
    @POST(Endpoints.CONVERSATION_READ)
    suspend fun readConversation(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: ReadConversationRequest
    ): ReadConversationResponse

    @POST(Endpoints.CONVERSATION_REALTIME)
    suspend fun getRealtimeUpdates(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: RealtimeRequest
    ): RealtimeResponse

    /**
     * This call is a GET with no body, so the post header is its only input.
     */
    @GET(Endpoints.CONVERSATION_TABS)
    suspend fun getConversationFilterTabs(
        @Header(Endpoints.POST_HEADER) postId: String
    ): ConversationFiltersTabMetadataResponse

    /**
     * Returns Unit, so the server's reply body is discarded; a failure status still throws.
     */
    @POST(Endpoints.CONVERSATION_ASYNC)
    suspend fun sendAsyncRequest(
        @Header(Endpoints.POST_HEADER) postId: String,
        @Body request: AsyncRequest
    )
}

/*
 * Passes conversation calls straight to ConversationService: reading a conversation, polling for
 * realtime updates, the filter tabs and async requests. Responses come back unmapped and errors
 * propagate.
 */
package remote

import app.network.services.ConversationService
import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.requests.RealtimeRequest
import landaZo.core.data.remote.model.responses.ConversationFiltersTabMetadataResponse
import landaZo.core.data.remote.model.responses.ReadConversationResponse
import landaZo.core.data.remote.model.responses.RealtimeResponse

class ConversationRemoteDataSource(private val conversationService: ConversationService) {

    /**
     * The conversation id and the read request go to the service as separate arguments.
     */
    suspend fun readConversation(
        conversationId: String,
        readConversationRequest: ReadConversationRequest
    ): ReadConversationResponse = conversationService.readConversation(conversationId, readConversationRequest)

    /** One realtime poll for the conversation (the server answers when to poll next). */
    suspend fun getRealtimeUpdates(
        spotId: String,
        conversationId: String,
        tokenExpiration: Long
    ): RealtimeResponse = conversationService.getRealtimeUpdates(spotId, RealtimeRequest(conversationId))

    /**
     * Returns the filter-tab metadata of the conversation as the server sends it.
     */
    suspend fun getConversationFilterTabs(conversationId: String): ConversationFiltersTabMetadataResponse =
        conversationService.getConversationFilterTabs(conversationId)

    /**
     * No result type is declared; it follows ConversationService.sendAsyncRequest.
     */
    suspend fun sendAsyncRequest(conversationId: String, asyncRequest: AsyncRequest) =
        conversationService.sendAsyncRequest(conversationId, asyncRequest)
}

/*
 * Wraps the conversation remote data source. Each suspend method forwards its arguments and
 * converts the response to a domain model through the mapper instances. There is no caching or
 * retry here, so any exception from a remote call propagates straight to the caller.
 */
package app.comment.repository

import remote.ConversationRemoteDataSource
import app.content.mapper.ModelMapper
import app.content.mapper.ModelMapper.ConversationMapper
import app.content.mapper.ModelMapper.RealtimeDataMapper
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.RealtimeData
import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest

class ConversationRepository(
    private val conversationRemoteDataSource: ConversationRemoteDataSource,
) {
    suspend fun sendAsyncRequest(
        conversationId: String,
        asyncRequest: AsyncRequest,
    ) {
        conversationRemoteDataSource.sendAsyncRequest(
            conversationId = conversationId,
            asyncRequest = asyncRequest,
        )
    }

    /**
     * Maps each entry of the response's tabs list in order, so an empty list yields an empty
     * result.
     */
    suspend fun getConversationFilterTabs(conversationId: String): List<Tab> =
        conversationRemoteDataSource
            .getConversationFilterTabs(conversationId = conversationId)
            .tabs
            .map { ModelMapper.INSTANCE.toTab(it) }

    /**
     * The mapper receives the request's tabId as well as the response, so the caller's tab choice
     * is available when building the Conversation.
     */
    suspend fun readConversation(
        conversationId: String,
        readConversationRequest: ReadConversationRequest,
    ): Conversation =
        conversationRemoteDataSource
            .readConversation(
                conversationId = conversationId,
                readConversationRequest = readConversationRequest,
            ).let { ConversationMapper.INSTANCE.toConversation(it, readConversationRequest.tabId) }

    /**
     * spotId and tokenExpiration go only to the remote call. myUserId is never sent; it reaches
     * only the mapper, together with conversationId.
     */
    suspend fun getRealtimeUpdates(
        spotId: String,
        conversationId: String,
        tokenExpiration: Long,
        myUserId: String,
    ): RealtimeData = conversationRemoteDataSource
        .getRealtimeUpdates(
            spotId = spotId,
            conversationId = conversationId,
            tokenExpiration = tokenExpiration,
        ).let { RealtimeDataMapper.INSTANCE.toRealtimeData(it, conversationId, myUserId) }
}

/*
 * Builds a realtime request body for one conversation: the conversation id and optional message
 * ids fan out into a fixed set of topic entries under data, each a one-element list keyed by a
 * slash-separated topic name, beside a timestamp in seconds. Only timestamp and data become
 * properties; conversationId and list are plain constructor parameters.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The default timestamp truncates epoch milliseconds to whole seconds, e.g. 12,345 ms becomes 12.
 */
class RealtimeRequest(
    conversationId: String,
    list: List<String>? = null,
    @SerializedName("timestamp") val timestamp: Long = (Date(System.currentTimeMillis()).time / 1000L)
) {
    /**
     * Built once from the constructor arguments, so every topic entry names the same conversation.
     */
    @SerializedName("data")
    val data = RealtimeDataRequest(conversationId, list)

    class RealtimeDataRequest(conversationId: String, messageIds: List<String>? = null) {
        @SerializedName("conversation/notifications-count")
        val notificationsCount: List<ConversationData> = listOf(ConversationData(conversationId))

        @SerializedName("conversation/count-messages")
        val messagesCount: List<ConversationData> = listOf(ConversationData(conversationId))

        // Only this entry and the deleted-messages and typing-users entries pass message ids, with
        // a null list becoming empty; the other entries leave messageIds at its null default.
        @SerializedName("conversation/typing-v2-count")
        val typingCount: List<ConversationData> = listOf(ConversationData(conversationId, messageIds.orEmpty()))

        @SerializedName("online/users")
        val onlineUsers: List<ConversationData> = listOf(ConversationData(conversationId))

        @SerializedName("online/users-count")
        val onlineViewingUsers: List<ConversationData> = listOf(ConversationData(conversationId))

        @SerializedName("conversation/new-messages")
        val newMessages: List<ConversationData> = listOf(ConversationData(conversationId))

        @SerializedName("conversation/updated-messages")
        val updatedMessages: List<ConversationData> = listOf(ConversationData(conversationId))

        @SerializedName("conversation/deleted-messages")
        val deletedMessages: List<ConversationData> = listOf(ConversationData(conversationId, messageIds.orEmpty()))

        @SerializedName("conversation/typing-v2-users")
        val typingUsers: List<ConversationData> = listOf(ConversationData(conversationId, messageIds.orEmpty()))
    }

    data class ConversationData(
        @SerializedName("conversation_id") val conversationId: String,
        @SerializedName("message_ids") val messageIds: List<String>? = null,
    )
}

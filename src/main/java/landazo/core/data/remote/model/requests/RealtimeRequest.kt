package landaZo.core.data.remote.model.requests

import B6.c_2
import java.util.Date

/**
 * The default timestamp is in whole seconds, set when the request is built. For example, 12,345 ms
 * becomes 12.
 */
internal class RealtimeRequest(
    conversationId: String,
    list: List<String>? = null,
    @c_2("timestamp") val timestamp: Long = (Date(System.currentTimeMillis()).time / 1000L)
) {
    /**
     * Built once from the constructor arguments. Every key below targets the same conversation.
     */
    @c_2("data")
    val data = RealtimeDataRequest(conversationId, list)

    internal class RealtimeDataRequest(conversationId: String, messageIds: List<String>? = null) {
        @c_2("conversation/notifications-count")
        val notificationsCount: List<ConversationData> = listOf(ConversationData(conversationId))

        @c_2("conversation/count-messages")
        val messagesCount: List<ConversationData> = listOf(ConversationData(conversationId))

        // Only the typing and deleted-message entries carry ids. A null list becomes empty here,
        // while the other entries send null.
        @c_2("conversation/typing-v2-count")
        val typingCount: List<ConversationData> = listOf(ConversationData(conversationId, messageIds.orEmpty()))

        @c_2("online/users")
        val onlineUsers: List<ConversationData> = listOf(ConversationData(conversationId))

        @c_2("online/users-count")
        val onlineViewingUsers: List<ConversationData> = listOf(ConversationData(conversationId))

        @c_2("conversation/new-messages")
        val newMessages: List<ConversationData> = listOf(ConversationData(conversationId))

        @c_2("conversation/updated-messages")
        val updatedMessages: List<ConversationData> = listOf(ConversationData(conversationId))

        @c_2("conversation/deleted-messages")
        val deletedMessages: List<ConversationData> = listOf(ConversationData(conversationId, messageIds.orEmpty()))

        @c_2("conversation/typing-v2-users")
        val typingUsers: List<ConversationData> = listOf(ConversationData(conversationId, messageIds.orEmpty()))
    }

    /**
     * messageIds stays null for entries that are not given message ids.
     */
    internal data class ConversationData(
        @c_2("conversation_id") val conversationId: String,
        @c_2("message_ids") val messageIds: List<String>? = null,
    )
}

/*
 * Holds one realtime payload parsed by Gson. Each field is keyed by a slash-separated JSON name
 * and maps string keys to lists of typed records. A field absent from the payload stays null.
 */
package landaZo.core.data.remote.model.realtime

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.CommentRemote

/**
 * New, updated and deleted messages all reuse CommentRemote, so they parse alike and differ only
 * by which field holds them.
 */
data class RealtimeDataRemote(
    @SerializedName("conversation/notifications-count")
    val notificationsCount: Map<String, List<RealtimeNotificationsCount>>?,

    @SerializedName("conversation/count-messages")
    val messagesCount: Map<String, List<RealtimeMessagesCount>>?,

    @SerializedName("conversation/typing-v2-count")
    val typingCount: Map<String, List<RealtimeTypingCount>>?,

    @SerializedName("online/users")
    val onlineUsers: Map<String, List<RealtimeUserRemote>>?,

    @SerializedName("online/users-count")
    val onlineViewingUsers: Map<String, List<RealtimeOnlineViewingUsersRemote>>?,

    @SerializedName("conversation/typing-v2-users")
    val typingUsers: Map<String, List<RealtimeTypingUserRemote>>?,

    @SerializedName("conversation/new-messages")
    val newMessages: Map<String, List<CommentRemote>>?,

    @SerializedName("conversation/updated-messages")
    val updatedMessages: Map<String, List<CommentRemote>>?,

    @SerializedName("conversation/deleted-messages")
    val deletedMessages: Map<String, List<CommentRemote>>?
)

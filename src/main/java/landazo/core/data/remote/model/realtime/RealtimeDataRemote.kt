package landaZo.core.data.remote.model.realtime

import B6.c_2
import landaZo.core.data.remote.model.CommentRemote

/**
 * Every field may be null and maps a String key to a list, so readers must handle a null map, a
 * missing key and an empty list separately.
 */
data class RealtimeDataRemote(
    @c_2("conversation/notifications-count")
    val notificationsCount: Map<String, List<RealtimeNotificationsCount>>?,

    @c_2("conversation/count-messages")
    val messagesCount: Map<String, List<RealtimeMessagesCount>>?,

    @c_2("conversation/typing-v2-count")
    val typingCount: Map<String, List<RealtimeTypingCount>>?,

    @c_2("online/users")
    val onlineUsers: Map<String, List<RealtimeUserRemote>>?,

    @c_2("online/users-count")
    val onlineViewingUsers: Map<String, List<RealtimeOnlineViewingUsersRemote>>?,

    @c_2("conversation/typing-v2-users")
    val typingUsers: Map<String, List<RealtimeTypingUserRemote>>?,

    @c_2("conversation/new-messages")
    val newMessages: Map<String, List<CommentRemote>>?,

    @c_2("conversation/updated-messages")
    val updatedMessages: Map<String, List<CommentRemote>>?,

    @c_2("conversation/deleted-messages")
    val deletedMessages: Map<String, List<CommentRemote>>?
)

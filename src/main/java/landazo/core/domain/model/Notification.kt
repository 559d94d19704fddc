package landaZo.core.domain.model

import landaZo.core.data.remote.model.MessageRemote

/**
 * A notification of the user's feed: who liked, mentioned or replied to which message, or a topic
 * notice.
 */
data class Notification(
    val id: String,
    val type: NotificationType,
    val read: Boolean,
    val updatedAt: Long,
    val conversationId: String?,
    val likerId: String?,
    val mentionerId: String?,
    val message: MessageRemote?,
    val replierId: String?,
    val reply: MessageRemote?,
    val totalCount: Int?,
    val users: List<User>?,
    val articleUrl: String?,
    val description: String?,
    val imageId: String?,
    val seen: Boolean?,
    val title: String?,
    val topicName: String?,
    val topicType: String?
) {
    /** The comment the notification opens: the reply when there is one, else the message. */
    val commentId: String?
        get() = reply?.id ?: message?.id
}

package app.notification

import landaZo.core.domain.model.Content
import landaZo.core.domain.model.NotificationType

/**
 * One row of the notifications feed, as toNotificationItem builds it. [text] is the acting user's
 * name (a topic's name for topics), [avatarUrl] that user's image (a topic's image), [timestamp]
 * the update time in seconds, [link] the article a topic opens and [title] the notification's own
 * title.
 */
data class NotificationItem(
    val id: String,
    val conversationId: String,
    val notificationType: NotificationType,
    val text: String?,
    val avatarUrl: String?,
    val contents: List<Content>?,
    val timestamp: Long,
    val isRead: Boolean,
    val isSameSpot: Boolean,
    val count: Int?,
    val link: String?,
    val description: String?,
    val seen: Boolean?,
    val title: String?,
    val topicName: String?,
    val topicType: String?
) {
    /** The name shown as the avatar's initials. */
    val displayName: String?
        get() = text

    /**
     * A notification without a message of its own sums up several comments: by several users when
     * more than one acted, else by one user.
     */
    val isMultipleUsers: Boolean
        get() = contents == null && (count ?: 0) > 1

    val isSingleUser: Boolean
        get() = contents == null && (count ?: 0) <= 1
}

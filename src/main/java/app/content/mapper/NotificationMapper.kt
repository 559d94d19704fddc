package app.content.mapper

import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.responses.NotificationRemote
import landaZo.core.domain.model.Notification
import landaZo.core.domain.model.NotificationType
import notification.NotificationEntity

/** The stored row as the feed's model; the stored users (server form) become domain users. */
fun NotificationEntity.toNotification(): Notification = Notification(
    id = id,
    type = type,
    read = isRead,
    updatedAt = updatedAt,
    conversationId = conversationId,
    likerId = likerId,
    mentionerId = mentionerId,
    message = message,
    replierId = replierId,
    reply = reply,
    totalCount = totalCount,
    users = users?.filterIsInstance<UserRemote>()?.map { UserMapper.toUser(it) },
    articleUrl = articleUrl,
    description = description,
    imageId = imageId,
    seen = seen,
    title = title,
    topicName = topicName,
    topicType = topicType
)

/** A notification from the server as the row it is stored in. An unknown type is kept as NoType. */
fun NotificationRemote.toEntity(): NotificationEntity = NotificationEntity(
    id, type ?: NotificationType.NoType, read, updatedAt, conversationId, likerId, mentionerId, message,
    replierId, reply, totalCount, users, articleUrl, description, imageId, seen, title, topicName, topicType
)

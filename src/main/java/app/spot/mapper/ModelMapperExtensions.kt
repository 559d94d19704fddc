/*
 * Wraps the static mappers of ModelMappersKt as Kotlin extension and top-level functions. Each
 * function only forwards its arguments, and the file-level JvmName fixes the class name Java
 * callers see.
 */
@file:JvmName("ModelMapperExtensions")

package app.spot.mapper

import app.comment.ConversationItem
import app.content.ReplaceableSpanModel
import app.content.UserMentionItem
import app.notification.NotificationItem
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Notification

/*
 * Kotlin call forms of the mappers in ModelMappersKt.
 */

fun UserMentionItem.createMentionContent(): ReplaceableSpanModel = ModelMappersKt.createMentionContent(this)

/**
 * Without this rename, the extension above and this function would both compile to a static
 * createMentionContent(UserMentionItem) in the same class and clash.
 */
@JvmName("createMentionContentOf")
fun createMentionContent(mention: UserMentionItem): ReplaceableSpanModel = ModelMappersKt.createMentionContent(mention)

fun Comment.toCommentOrHidden(isFlatMode: Boolean): ConversationItem = ModelMappersKt.toCommentOrHidden(this, isFlatMode)

fun ConversationItem.CommentItem.toDomainComment(): Comment = ModelMappersKt.toDomainComment(this)

@JvmName("toNotificationItemOf")
fun toNotificationItem(notification: Notification, spotId: String): NotificationItem =
    ModelMappersKt.toNotificationItem(notification, spotId)

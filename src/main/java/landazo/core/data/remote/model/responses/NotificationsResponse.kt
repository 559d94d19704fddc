package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.MessageRemote
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.decoders.NotificationTypeDecoder
import landaZo.core.domain.model.NotificationType

/**
 * One page of the user's notifications, newest first.
 */
data class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<NotificationRemote>,
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("offset")
    val offset: Int
)

/** A notification as the server sends it (stored locally as a NotificationEntity). */
data class NotificationRemote(
    @SerializedName("id") val id: String,
    @JsonAdapter(NotificationTypeDecoder::class)
    @SerializedName("type") val type: NotificationType?,
    @SerializedName("read") val read: Boolean,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("liker_id") val likerId: String?,
    @SerializedName("mentioner_id") val mentionerId: String?,
    @SerializedName("message") val message: MessageRemote?,
    @SerializedName("replier_id") val replierId: String?,
    @SerializedName("reply") val reply: MessageRemote?,
    @SerializedName("total_count") val totalCount: Int?,
    @SerializedName("users") val users: List<UserRemote>?,
    @SerializedName("article_url") val articleUrl: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("seen") val seen: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("topic_name") val topicName: String?,
    @SerializedName("topic_type") val topicType: String?
)

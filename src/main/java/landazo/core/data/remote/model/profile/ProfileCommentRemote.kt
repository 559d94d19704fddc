/*
 * Describes one profile comment as decoded from JSON with kotlinx.serialization, with its replies
 * nested as the same type. The file-level annotation makes every ContentRemote and UserRemote
 * field resolve its serializer contextually, so the Json instance in use must register serializers
 * for both types in its serializers module, or encoding and decoding fail at runtime.
 */
@file:UseContextualSerialization(ContentRemote::class, UserRemote::class)

package landaZo.core.data.remote.model.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseContextualSerialization
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.UserRemote

/**
 * Only conversationId has a default, so every other key must be present in the JSON, even for
 * nullable fields, or decoding throws a missing-field error. Replies nest recursively as this same
 * type.
 */
@Serializable
data class ProfileCommentRemote(
    val id: String,
    @SerialName("conversation_id") val conversationId: String? = null,
    @SerialName("root_comment") val rootComment: String?,
    @SerialName("parent_id") val parentId: String?,
    val depth: Int,
    @SerialName("user_id") val userId: String?,
    @SerialName("written_at") val writtenAt: Double,
    val time: Double,
    @SerialName("replies_count") val repliesCount: Int,
    val offset: Int,
    @SerialName("has_next") val hasNext: Boolean,
    val edited: Boolean,
    val status: String?,
    val rank: ProfileRankRemote?,
    val replies: List<ProfileCommentRemote>?,
    val content: List<ContentRemote>,
    val users: Map<String, UserRemote>?,
    val deleted: Boolean,
    val published: Boolean,
    @SerialName("rank_score") val rankScore: Int,
    val stars: Int?,
    val type: String,
    val metadata: Map<String, String>?,
    val featured: Boolean,
    @SerialName("top_featured") val topFeatured: Boolean,
    @SerialName("best_score") val bestScore: Int,
    @SerialName("app_bundle_id") val appBundleId: String,
    val tags: List<String>?,
    @SerialName("reply_to") val replyTo: String?,
)

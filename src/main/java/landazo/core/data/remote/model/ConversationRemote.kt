/*
 * Holds one page of a conversation as returned in JSON: its comments, paging values and the users
 * they refer to. Gson maps each key through SerializedName onto a backing field.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote

/**
 * offset and hasNext place this page within the whole thread. users is keyed by a String, and
 * starRatingSummary is the only property typed as nullable.
 */
data class ConversationRemote(
    @field:SerializedName("comments")
    val comments: List<CommentRemote>,
    @field:SerializedName("conversation_id")
    val conversationId: String,
    @field:SerializedName("has_next")
    val hasNext: Boolean,
    @field:SerializedName("max_depth")
    val maxDepth: Int,
    @field:SerializedName("messages_count")
    val messagesCount: Int,
    @field:SerializedName("offset")
    val offset: Int,
    @field:SerializedName("sort_by")
    val sortBy: OWConversationSortOption,
    @field:SerializedName("users")
    val users: Map<String, UserRemote>,
    @field:SerializedName("community_question")
    val communityQuestion: String,
    @field:SerializedName("read_only")
    val readOnly: Boolean,
    @field:SerializedName("star_rating_summary")
    val starRatingSummary: StarRatingSummaryRemote?
)

package landaZo.core.data.remote.model

import B6.c_2
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote

/**
 * Every property except starRatingSummary is non-null with no default, so each must be given when
 * constructing one. Only starRatingSummary may be null.
 */
data class ConversationRemote(
    @field:c_2("comments")
    val comments: List<CommentRemote>,
    @field:c_2("conversation_id")
    val conversationId: String,
    @field:c_2("has_next")
    val hasNext: Boolean,
    @field:c_2("max_depth")
    val maxDepth: Int,
    @field:c_2("messages_count")
    val messagesCount: Int,
    @field:c_2("offset")
    val offset: Int,
    @field:c_2("sort_by")
    val sortBy: OWConversationSortOption,
    @field:c_2("users")
    val users: Map<String, UserRemote>,
    @field:c_2("community_question")
    val communityQuestion: String,
    @field:c_2("read_only")
    val readOnly: Boolean,
    @field:c_2("star_rating_summary")
    val starRatingSummary: StarRatingSummaryRemote?
)

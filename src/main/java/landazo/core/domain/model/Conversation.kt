/*
 * Holds a loaded conversation: ordered comment ids with an id-to-comment map, users, paging and
 * read-only state, a copy that detaches the comment map, and a tab type that falls back to the
 * default when no tab id is set.
 */
package landaZo.core.domain.model

import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.domain.appenum.FilterTabType
import landaZo.core.domain.model.config.StarRatingSummary

data class Conversation(
    val commentsIds: MutableList<String>,
    val commentsMapper: MutableMap<String, Comment>,
    val conversationId: String,
    val hasNext: Boolean,
    val maxDepth: Int,
    var messagesCount: Int,
    val offset: Int,
    val sortBy: OWConversationSortOption?,
    val users: MutableMap<String, User>,
    val currentUser: User?,
    val extractData: ExtractData?,
    val communityQuestion: String?,
    val readOnly: Boolean,
    val reportedComments: Set<String>,
    var starRatingSummary: StarRatingSummary?,
    private val tabId: String?,
) {
    fun deepCopy(): Conversation {
        // Only commentsMapper is rebuilt, each value replaced by its deepCopy result; commentsIds
        // and users remain the same mutable instances as in the original.
        return this.copy(
            commentsMapper = this.commentsMapper.entries.associate { (k, v) -> k to v.deepCopy() }.toMutableMap(),
        )
    }

    val filterTabType: FilterTabType
        get() = tabId?.let { FilterTabType.fromValue(it) } ?: FilterTabType.default()
}

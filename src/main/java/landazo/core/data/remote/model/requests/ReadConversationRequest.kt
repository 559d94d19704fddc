package landaZo.core.data.remote.model.requests

import B6.c_2
import landaZo.core.data.remote.model.OWConversationSortOption

/**
 * By default this asks for the first 16 items at depth 2. sortBy and withStarRating have no
 * defaults, so they must always be given.
 */
data class ReadConversationRequest(
    val offset: Int = 0,
    val count: Int = 16,
    @c_2("child_count")
    val childCount: Int? = null,
    @c_2("sort_by")
    val sortBy: OWConversationSortOption?,
    @c_2("parent_id")
    val parentId: String? = null,
    @c_2("message_id")
    val messageId: String? = null,
    @c_2("extract_data")
    val extractData: Boolean = false,
    val depth: Int = 2,
    @c_2("tab_id")
    val tabId: String? = null,
    @c_2("with_star_rating")
    val withStarRating: Boolean,
)

/*
 * Request body describing which slice of a conversation to read; offset, count and depth lack
 * annotations, so Gson keeps their property names as keys.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.OWConversationSortOption

/**
 * Defaults ask for 16 items from offset 0 at depth 2; sortBy and withStarRating have no defaults
 * and must be given.
 */
data class ReadConversationRequest(
    val offset: Int = 0,
    val count: Int = 16,
    @SerializedName("child_count")
    val childCount: Int? = null,
    @SerializedName("sort_by")
    val sortBy: OWConversationSortOption?,
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("message_id")
    val messageId: String? = null,
    @SerializedName("extract_data")
    val extractData: Boolean = false,
    val depth: Int = 2,
    @SerializedName("tab_id")
    val tabId: String? = null,
    @SerializedName("with_star_rating")
    val withStarRating: Boolean,
)

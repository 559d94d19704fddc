/*
 * Gson model of one conversation filter tab: id, item count, label and optional sort options from
 * "sort_options".
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.OWConversationSortOption

data class ConversationFilterTabMetadataRemote(
    val id: String,
    val count: Int,
    val label: String,
    @SerializedName("sort_options")
    val sortOptions: List<OWConversationSortOption>?
)

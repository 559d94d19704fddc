/*
 * Gson model holding a list of tabs; with no SerializedName, the JSON key is tabs.
 */
package landaZo.core.data.remote.model.responses

import landaZo.core.data.remote.model.config.ConversationFilterTabMetadataRemote

data class ConversationFiltersTabMetadataResponse(
    val tabs: List<ConversationFilterTabMetadataRemote>
)

/*
 * Serializable reactions configuration whose fields all default to null, so absent JSON keys
 * decode without error.
 */
package landaZo.core.data.remote.model.reactions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactionsConfigData(
    @SerialName("theme_name")
    val themeName: String? = null,
    val title: String? = null,
    @SerialName("fallback_title")
    val fallbackTitle: String? = null,
    val reactions: List<ReactionConfigItemResponse>? = null,
)

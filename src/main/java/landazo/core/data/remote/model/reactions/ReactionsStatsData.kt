/*
 * Serializable reaction statistics: a total count plus two string-keyed score maps, each null when
 * its key is missing.
 */
package landaZo.core.data.remote.model.reactions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactionsStatsData(
    @SerialName("total_reacted")
    val totalReacted: Int? = null,
    val all: Map<String, ReactionStatScore>? = null,
    val my: Map<String, ReactionStatScore>? = null,
)

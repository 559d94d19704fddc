/*
 * Serializable wrapper whose stats field may be absent, and then it decodes to null.
 */
package landaZo.core.data.remote.model.reactions

import kotlinx.serialization.Serializable

@Serializable
data class ReactionsStatsResponse(
    val stats: ReactionsStatsData? = null
)

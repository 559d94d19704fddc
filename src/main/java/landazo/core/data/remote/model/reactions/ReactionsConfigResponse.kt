/*
 * Top-level wrapper whose single config object decodes to null when absent.
 */
package landaZo.core.data.remote.model.reactions

import kotlinx.serialization.Serializable

@Serializable
data class ReactionsConfigResponse(
    val config: ReactionsConfigData? = null,
)

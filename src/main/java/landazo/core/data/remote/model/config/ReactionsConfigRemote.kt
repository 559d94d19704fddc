package landaZo.core.data.remote.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "enabled" key decodes as false, so reactions stay off unless configured.
 */
@Serializable
data class ReactionsConfigRemote(
    @SerialName("enabled")
    val enabled: Boolean = false
)

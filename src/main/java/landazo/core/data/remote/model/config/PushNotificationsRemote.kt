package landaZo.core.data.remote.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults: disabled, fetch every 15 minutes, push every 1440 minutes
 * (24 hours).
 */
@Serializable
data class PushNotificationsRemote(
    @SerialName("enabled")
    val enabled: Boolean = false,

    @SerialName("fetch_interval_minutes")
    val fetchIntervalMinutes: Int = 15,

    @SerialName("push_interval_minutes")
    val pushIntervalMinutes: Int = 60 * 24,
)

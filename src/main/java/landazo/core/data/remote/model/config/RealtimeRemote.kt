/*
 * Holds the realtime start timeout, in milliseconds, read from remote configuration JSON.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName

data class RealtimeRemote(
    @SerializedName("start_timeout_milliseconds")
    val startTimeoutMilliseconds: Int
)

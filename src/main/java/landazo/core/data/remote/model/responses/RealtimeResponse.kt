/*
 * Holds one realtime reply: data that may be null, the next_fetch value and the server timestamp,
 * both as Long.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.realtime.RealtimeDataRemote

data class RealtimeResponse(
    @SerializedName("data")
    val data: RealtimeDataRemote?,
    @SerializedName("next_fetch")
    val nextFetchTime: Long,
    @SerializedName("timestamp")
    val serverTime: Long,
)

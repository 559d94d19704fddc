/*
 * Carries one typing total, read from the JSON field "Overall".
 */
package landaZo.core.data.remote.model.realtime

import com.google.gson.annotations.SerializedName

data class RealtimeTypingCount(
    @SerializedName("Overall")
    val count: Int
)

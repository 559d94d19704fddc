/*
 * Carries one viewer total, read from the JSON field "count".
 */
package landaZo.core.data.remote.model.realtime

import com.google.gson.annotations.SerializedName

data class RealtimeOnlineViewingUsersRemote(
    @SerializedName("count")
    val count: Int
)

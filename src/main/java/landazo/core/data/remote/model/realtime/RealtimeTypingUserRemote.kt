/*
 * Describes one typing entry: a nullable list of users, a count, and a nullable key.
 */
package landaZo.core.data.remote.model.realtime

import com.google.gson.annotations.SerializedName

data class RealtimeTypingUserRemote(
    @SerializedName("users")
    val users: List<RealtimeUserRemote>?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("key")
    val key: String?
)

/*
 * Carries the unseen total read from one notification-count record.
 */
package landaZo.core.data.remote.model.realtime

import com.google.gson.annotations.SerializedName

data class RealtimeNotificationsCount(
    @SerializedName("unseen")
    val unseen: Int
)

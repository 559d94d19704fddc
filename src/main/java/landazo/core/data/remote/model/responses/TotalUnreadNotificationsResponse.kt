package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

/**
 * Reads the total_unread count from JSON into one non-null Int.
 */
data class TotalUnreadNotificationsResponse(
    @SerializedName("total_unread")
    val totalUnread: Int
)

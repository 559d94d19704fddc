/*
 * Carries the reply and comment totals read from one message-count record.
 */
package landaZo.core.data.remote.model.realtime

import com.google.gson.annotations.SerializedName

data class RealtimeMessagesCount(
    @SerializedName("Replies")
    val repliesCount: Int,

    @SerializedName("Comments")
    val commentsCount: Int
)

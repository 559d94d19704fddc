/*
 * Holds comment and reply counts, which Gson fills from the JSON keys named by SerializedName.
 */
package landaZo.common.api.model

import com.google.gson.annotations.SerializedName

data class ConversationCounters(
    @SerializedName("comments")
    val comments: Int,
    @SerializedName("replies")
    val replies: Int
)

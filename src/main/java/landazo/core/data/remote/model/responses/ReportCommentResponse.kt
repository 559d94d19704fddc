/*
 * Gson fills this from a report reply: an id and the conversation_id it belongs to.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

data class ReportCommentResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("conversation_id")
    val conversationId: String
)

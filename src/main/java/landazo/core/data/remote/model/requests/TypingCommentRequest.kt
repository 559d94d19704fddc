/*
 * Gson request body identifying a conversation and a message by id, serialized under snake_case
 * JSON keys.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class TypingCommentRequest(
    @SerializedName("conversation_id")
    val conversationId: String,
    @SerializedName("message_id")
    val messageId: String
)

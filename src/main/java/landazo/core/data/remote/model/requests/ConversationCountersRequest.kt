/*
 * Gson request body listing IDs; the Kotlin property postIds serializes as conversation_ids.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class ConversationCountersRequest(
    @SerializedName("conversation_ids") val postIds: List<String>
)

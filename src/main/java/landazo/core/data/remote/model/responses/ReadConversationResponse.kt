/*
 * Gson maps a conversation read reply onto these fields by the JSON keys in each SerializedName;
 * the conversation field is non-nullable in Kotlin.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.ConversationRemote
import landaZo.core.data.remote.model.ExtractDataRemote
import landaZo.core.data.remote.model.UserRemote

data class ReadConversationResponse(
    @SerializedName("conversation")
    val conversation: ConversationRemote,
    @SerializedName("user")
    val user: UserRemote? = null,
    @SerializedName("extract_data")
    val extractData: ExtractDataRemote? = null,
    @SerializedName("reported_comments")
    val reportedComments: Map<String, Any>? = null
)

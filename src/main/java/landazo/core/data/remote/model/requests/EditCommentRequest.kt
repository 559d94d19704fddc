/*
 * Request body that pairs a message id with new content and metadata; Gson writes each property
 * under its @SerializedName key.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.MetaData
import landaZo.core.domain.model.AdditionalCommentData

/**
 * Callers must pass content, metadata, additionalData and messageId; additionalData may be null
 * but has no default.
 */
data class EditCommentRequest(
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("conversation_id")
    val conversationId: String? = null,
    @SerializedName("content")
    val content: List<ContentRemote>,
    @SerializedName("metadata")
    val metadata: MetaData,
    @SerializedName("additional_data")
    val additionalData: AdditionalCommentData?,
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("stars")
    val stars: Int? = null,
)

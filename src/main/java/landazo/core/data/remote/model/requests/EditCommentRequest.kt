package landaZo.core.data.remote.model.requests

import B6.c_2
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.MetaData
import landaZo.core.domain.model.AdditionalCommentData

/**
 * Edits the message named by messageId. additionalData has no default, so callers must pass it
 * even when it is null.
 */
data class EditCommentRequest(
    @c_2("parent_id")
    val parentId: String? = null,
    @c_2("conversation_id")
    val conversationId: String? = null,
    @c_2("content")
    val content: List<ContentRemote>,
    @c_2("metadata")
    val metadata: MetaData,
    @c_2("additional_data")
    val additionalData: AdditionalCommentData?,
    @c_2("message_id")
    val messageId: String,
    @c_2("stars")
    val stars: Int? = null,
)

/*
 * Plain holder, not marked Serializable, pairing a required conversation with optional user and
 * extraction data.
 */
package landaZo.core.data.remote.model.responses

import landaZo.core.data.remote.model.ConversationRemote
import landaZo.core.data.remote.model.ExtractDataRemote
import landaZo.core.data.remote.model.UserRemote

/**
 * Every field except conversation defaults to null, and reportedComments holds untyped values.
 */
data class GetCommentResponse(
    val conversation: ConversationRemote,
    val user: UserRemote? = null,
    val extractData: ExtractDataRemote? = null,
    val reportedComments: Map<String, Any>? = null,
)

/*
 * Holds a message id and a count that defaults to 1 when omitted.
 */
package landaZo.core.data.remote.model.requests

data class GetCommentRequest(
    val messageId: String,
    val count: Int = 1
)

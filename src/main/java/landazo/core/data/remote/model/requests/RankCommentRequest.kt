package landaZo.core.data.remote.model.requests

import B6.c_2
import landaZo.core.data.remote.model.RankOperation

/**
 * Pairs one message id with the rank operation to apply to it.
 */
data class RankCommentRequest(@c_2("message_id") val messageId: String,
                              @c_2("operation") val operation: RankOperation)

/*
 * Gson request body pairing a message id with a RankOperation under the message_id and operation
 * keys.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.RankOperation

data class RankCommentRequest(@SerializedName("message_id") val messageId: String,
                              @SerializedName("operation") val operation: RankOperation)

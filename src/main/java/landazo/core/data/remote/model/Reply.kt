/*
 * Wraps a single reply_id string, as used by the reply_to field in MetaData.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Reply(
    @field:SerializedName("reply_id") val replyId: String,
)

package landaZo.core.data.remote.model

import B6.c_2

/**
 * The type of MetaData.replyTo; replyId is non-null.
 */
data class Reply(
    @field:c_2("reply_id") val replyId: String,
)

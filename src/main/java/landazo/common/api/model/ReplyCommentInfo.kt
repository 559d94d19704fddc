package landaZo.common.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The comment a new comment replies to, as the host app hands it to the SDK. */
@Parcelize
data class ReplyCommentInfo(
    val parentId: String,
    val conversationId: String,
    val commentCreatorName: String,
    val replyMessage: String,
    val replyToId: String?,
    val commentLevel: Int
) : Parcelable

/*
 * Parcelable holder for the comment a reply targets, carrying its ids, creator name, message and
 * nesting level.
 */
package landaZo.core.data.remote.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyCommentInfo(
    val parentId: String,
    val conversationId: String,
    val commentCreatorName: String,
    val replyMessage: String,
    val replyToId: String?,
    val commentLevel: Int
) : Parcelable

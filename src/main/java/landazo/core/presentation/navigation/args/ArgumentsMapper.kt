/*
 * Builds the argument objects for two other screens out of a ConversationArguments, carrying its
 * postId and conversationOptions into both.
 */
package landaZo.core.presentation.navigation.args

import app.comment.ui.CommentCreationArguments
import app.lorrazo.LorraZoFragment.LorraZoArguments
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.domain.appenum.UserActionEventType

/**
 * An explicit createCommentInfo overrides the receiver's own. replyCommentInfo and editCommentInfo
 * come only from the parameters, so the receiver's fields of those names are ignored. The final
 * positional value is always false.
 */
@Suppress("LongParameterList")
internal fun ConversationArguments.toCommentCreationArgs(
    userAction: UserActionEventType,
    createCommentInfo: CreateCommentInfo? = null,
    replyCommentInfo: ReplyCommentInfo? = null,
    editCommentInfo: EditCommentInfo? = null
): CommentCreationArguments {
    // A Java class: arguments by position, not a thread's creation screen.
    return CommentCreationArguments(
        postId,
        conversationOptions,
        userAction,
        createCommentInfo ?: this.createCommentInfo,
        replyCommentInfo,
        editCommentInfo,
        false
    )
}

/**
 * Only postId and conversationOptions carry over, and every other field is dropped.
 */
internal fun ConversationArguments.toLorraZoArgs(): LorraZoArguments {
    return LorraZoArguments(
        postId = postId,
        conversationOptions = conversationOptions
    )
}

/*
 * A sealed set of actions, so a when over ViewAction can be exhaustive. The objects are singletons
 * compared by identity; the data classes compare by their fields.
 */
package viewaction

import landaZo.common.api.model.CreateCommentInfo
import landaZo.common.api.model.EditCommentInfo
import landaZo.common.api.model.ReplyCommentInfo

/**
 * Actions a screen hands to the host app instead of handling them itself (independent
 * presentation mode).
 */
sealed class ViewAction {
    /**
     * The report popup sends this when it leaves a comment report in independent mode.
     */
    object Close : ViewAction()

    /**
     * parentId is non-null here, unlike parentId in ReportReasonSubmitArguments, so the sender
     * must always supply a value.
     */
    data class ReportComment(val commentId: String, val parentId: String) : ViewAction()

    data class OpenCommunityGuidelines(val url: String) : ViewAction()

    data class EditComment(val info: EditCommentInfo) : ViewAction()

    data class ReplyToComment(val info: ReplyCommentInfo) : ViewAction()

    data class Independent(val userId: String) : ViewAction()

    object CommunityQuestion : ViewAction()

    data class CreateComment(val info: CreateCommentInfo) : ViewAction()

    object ArticleHeader : ViewAction()

    object OpenConversationAction : ViewAction()

    object ShowMoreAction : ViewAction()

    /**
     * Both fields are nullable, so a receiver has to cope with a missing count or comment id.
     */
    data class CommentRepliesAction(val totalMessageCount: Int?, val commentId: String?) : ViewAction()
}

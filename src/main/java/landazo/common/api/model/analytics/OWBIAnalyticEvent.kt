/*
 * Models analytics events as a closed set of types: payload-free events are singleton data
 * objects, and events with context are data classes whose fields are all nullable. Because the
 * hierarchy is sealed, a `when` over an event can be exhaustive without an else branch, so adding
 * a subclass makes such `when` expressions fail to compile until they handle it. No state is
 * shared and no call order is needed; each event is an immutable value.
 */
package landaZo.common.api.model.analytics

import androidx.annotation.Keep
import landaZo.common.api.model.OWSortOption

@Keep
sealed class OWBIAnalyticEvent {
    /**
     * A data object has one instance, so equality is identity and toString yields the plain name,
     * "ShowMoreComments".
     */
    @Keep
    data object ShowMoreComments : OWBIAnalyticEvent()

    @Keep
    data object ErrorTry : OWBIAnalyticEvent()

    @Keep
    data object MessageAbandoned : OWBIAnalyticEvent()

    /**
     * Both sorts are nullable, so either side of a change can be unknown; equality compares both
     * fields, so (A, B) and (B, A) are different events.
     */
    @Keep
    data class SortByChanged(val previousSort: OWSortOption?, val selectedSort: OWSortOption?) : OWBIAnalyticEvent()

    @Keep
    data class SortByClicked(val currentSort: OWSortOption?) : OWBIAnalyticEvent()

    @Keep
    data class SortByClosed(val currentSort: OWSortOption?) : OWBIAnalyticEvent()

    @Keep
    data object NotificationBellClicked : OWBIAnalyticEvent()

    @Keep
    data object NotificationViewed : OWBIAnalyticEvent()

    @Keep
    data object NotificationItemClicked : OWBIAnalyticEvent()

    @Keep
    data object NotificationFeedClosed : OWBIAnalyticEvent()

    @Keep
    data object LorraZoViewed : OWBIAnalyticEvent()

    @Keep
    data object LorraZoLoaded : OWBIAnalyticEvent()

    @Keep
    data object LoadMoreComments : OWBIAnalyticEvent()

    @Keep
    data object PostCommentClicked : OWBIAnalyticEvent()

    @Keep
    data object PostAnywayClicked : OWBIAnalyticEvent()

    /**
     * Every commentId across these classes is nullable, and a null id still builds a valid event,
     * so consumers must handle a missing id rather than expect one.
     */
    @Keep
    data class CommentReadMoreClicked(val commentId: String?) : OWBIAnalyticEvent()

    @Keep
    data object NudgeMessageEdited : OWBIAnalyticEvent()

    @Keep
    data object LoginPromptClicked : OWBIAnalyticEvent()

    @Keep
    data object SignUpToPostClicked : OWBIAnalyticEvent()

    @Keep
    data object UserProfileClicked : OWBIAnalyticEvent()

    /**
     * The source is a free-form nullable String, not an enum, so the compiler checks no set of
     * allowed values.
     */
    @Keep
    data class MyProfileClicked(val source: String?) : OWBIAnalyticEvent()

    @Keep
    data object SuperReportMessageSubmitSuccess : OWBIAnalyticEvent()

    @Keep
    data object ReportMessageSubmitSuccess : OWBIAnalyticEvent()

    @Keep
    data class CommentShareClicked(val commentId: String?) : OWBIAnalyticEvent()

    @Keep
    data class PostReplyClicked(val replyToCommentId: String?) : OWBIAnalyticEvent()

    /**
     * Data-class equality covers both fields, so two NudgeViewed events with the same tag but
     * different text are not equal.
     */
    @Keep
    data class NudgeViewed(val tag: String?, val text: String?) : OWBIAnalyticEvent()

    @Keep
    data object CameraIconClickedOpen : OWBIAnalyticEvent()

    @Keep
    data object CameraIconClickedClose : OWBIAnalyticEvent()

    @Keep
    data object CameraIconClickedChooseFromGallery : OWBIAnalyticEvent()

    @Keep
    data object CameraIconClickedTakePhoto : OWBIAnalyticEvent()

    @Keep
    data object CommunityGuidelinesLinkClicked : OWBIAnalyticEvent()

    @Keep
    data object CreateCommentCTAClicked : OWBIAnalyticEvent()

    @Keep
    data object CommentCreationClosePage : OWBIAnalyticEvent()

    @Keep
    data object CommentCreationLeavePage : OWBIAnalyticEvent()

    @Keep
    data object CommentCreationContinueWriting : OWBIAnalyticEvent()

    @Keep
    data object FullConversationViewed : OWBIAnalyticEvent()

    @Keep
    data object FullConversationLoaded : OWBIAnalyticEvent()

    /**
     * ReplyClicked and PostReplyClicked have the same field shape but are distinct types, so an
     * exhaustive `when` needs a branch for each.
     */
    @Keep
    data class ReplyClicked(val replyToCommentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class EditCommentClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentImageClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentGifClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentMenuClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentRankDownButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentRankDownUndoButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentRankUpButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentRankUpUndoButtonClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentViewed(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentLinkClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class LoadMoreRepliesClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class HideMoreRepliesClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentMenuMuteClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentMenuDeleteClicked(val commentId: String?) : OWBIAnalyticEvent()
    /**
     * This type is distinct from CommentMenuDeleteClicked, so for the same commentId a handler can
     * tell the two steps apart by type alone.
     */
    @Keep
    data class CommentMenuConfirmDeleteClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentMenuEditClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentMenuReportClicked(val commentId: String?) : OWBIAnalyticEvent()
    @Keep
    data class CommentMenuClosed(val commentId: String?) : OWBIAnalyticEvent()
}

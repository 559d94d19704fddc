/*
 * Turns tracker parameters into the JSON payload stored with an analytic event, and reads that
 * payload back into the host app's OWBIAnalyticEvent. Both directions share one Gson and a
 * field-name contract. `toPayload` writes the InParams fields under the names Gson gives them, and
 * `toBIAnalyticEvent` looks up commentId, replyToCommentId, currentSort, previousSort,
 * selectedSort, source, type and text by name. If a written name no longer matches, the matching
 * BI field comes back null without any error.
 */
package app.analytics.mapper

import app.analytics.AnalyticEventTracker
import com.google.gson.Gson
import com.google.gson.JsonObject
import landaZo.common.api.model.OWSortOption
import landaZo.common.api.model.analytics.OWBIAnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticEventType

/**
 * Gson is thread-safe, so one instance serves both functions.
 */
private val gson = Gson()

/**
 * The event's own fields as JSON, nulls left out; the type, post, source and group travel in the
 * event itself. Null when the event carries nothing more.
 */
internal fun AnalyticEventTracker.InParams.toPayload(): String? {
    // Gson leaves out null fields by default, so an unset field never becomes a key.
    val fields = gson.toJsonTree(this).asJsonObject
    // Removing a key that is absent does nothing, so InParams without one of these fields passes
    // through unharmed.
    listOf("eventType", "postId", "componentName", "eventGroup").forEach { fields.remove(it) }
    // For example, params that hold only the four removed fields plus a null commentId leave an
    // empty object, which gives null. The same params with commentId "c1" give {"commentId":"c1"}.
    return if (fields.size() == 0) null else fields.toString()
}

/** The host app's view of the event, read back from its payload; null for events it is not told of. */
internal fun AnalyticEvent.toBIAnalyticEvent(): OWBIAnalyticEvent? {
    // A missing payload becomes an empty object, so every lookup below returns null instead of
    // failing.
    val fields = payload?.let { gson.fromJson(it, JsonObject::class.java) } ?: JsonObject()
    // A missing key and a JSON null both read as null. A number is read as its text, so 42 reads
    // as "42".
    fun field(name: String): String? = fields.get(name)?.takeUnless { it.isJsonNull }?.asString
    // The stored text is uppercased in the root locale and matched against the constant names, so
    // "newest" gives NEWEST. A name that is not a constant makes valueOf throw
    // IllegalArgumentException, which leaves this function uncaught.
    fun sort(name: String): OWSortOption? = field(name)?.let { OWSortOption.valueOf(it.uppercase()) }
    // Read once up front because most branches pass it on; it is null when the payload had none.
    val commentId = field("commentId")
    // Only the event types listed here reach the host app; every other type falls through to null.
    return when (eventName) {
        AnalyticEventType.FULL_CONVERSATION_LOADED -> OWBIAnalyticEvent.FullConversationLoaded
        AnalyticEventType.PRE_CONVERSATION_LOADED -> OWBIAnalyticEvent.LorraZoLoaded
        AnalyticEventType.FULL_CONVERSATION_VIEWED -> OWBIAnalyticEvent.FullConversationViewed
        AnalyticEventType.PRE_CONVERSATION_VIEWED -> OWBIAnalyticEvent.LorraZoViewed
        // The comment-menu events each carry the id of the comment whose menu was used.
        AnalyticEventType.COMMENT_MENU_CLICKED -> OWBIAnalyticEvent.CommentMenuClicked(commentId)
        AnalyticEventType.COMMENT_MENU_CLOSED -> OWBIAnalyticEvent.CommentMenuClosed(commentId)
        AnalyticEventType.COMMENT_MENU_REPORT_CLICKED -> OWBIAnalyticEvent.CommentMenuReportClicked(commentId)
        AnalyticEventType.COMMENT_MENU_DELETE_CLICKED -> OWBIAnalyticEvent.CommentMenuDeleteClicked(commentId)
        AnalyticEventType.COMMENT_MENU_CONFIRM_DELETE_CLICKED -> OWBIAnalyticEvent.CommentMenuConfirmDeleteClicked(commentId)
        AnalyticEventType.COMMENT_MENU_EDIT_CLICKED -> OWBIAnalyticEvent.CommentMenuEditClicked(commentId)
        AnalyticEventType.COMMENT_MENU_MUTE_CLICKED -> OWBIAnalyticEvent.CommentMenuMuteClicked(commentId)
        AnalyticEventType.EDIT_COMMENT_CLICKED -> OWBIAnalyticEvent.EditCommentClicked(commentId)
        AnalyticEventType.POST_COMMENT_CLICKED -> OWBIAnalyticEvent.PostCommentClicked
        // Reply events name the comment being answered through replyToCommentId, not commentId.
        AnalyticEventType.POST_REPLY_CLICKED -> OWBIAnalyticEvent.PostReplyClicked(field("replyToCommentId"))
        AnalyticEventType.SIGNUP_TO_POST_CLICKED -> OWBIAnalyticEvent.SignUpToPostClicked
        AnalyticEventType.COMMENT_SHARE_CLICKED -> OWBIAnalyticEvent.CommentShareClicked(commentId)
        AnalyticEventType.COMMENT_READ_MORE_CLICKED -> OWBIAnalyticEvent.CommentReadMoreClicked(commentId)
        AnalyticEventType.COMMENT_RANK_UP_BUTTON_CLICKED -> OWBIAnalyticEvent.CommentRankUpButtonClicked(commentId)
        AnalyticEventType.COMMENT_RANK_DOWN_BUTTON_CLICKED -> OWBIAnalyticEvent.CommentRankDownButtonClicked(commentId)
        AnalyticEventType.COMMENT_RANK_UP_UNDO_BUTTON_CLICKED -> OWBIAnalyticEvent.CommentRankUpUndoButtonClicked(commentId)
        AnalyticEventType.COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED -> OWBIAnalyticEvent.CommentRankDownUndoButtonClicked(commentId)
        AnalyticEventType.LOAD_MORE_COMMENTS -> OWBIAnalyticEvent.LoadMoreComments
        AnalyticEventType.LOAD_MORE_REPLIES_CLICKED -> OWBIAnalyticEvent.LoadMoreRepliesClicked(commentId)
        AnalyticEventType.HIDE_MORE_REPLIES_CLICKED -> OWBIAnalyticEvent.HideMoreRepliesClicked(commentId)
        // Each sort value is read with sort() above, so a missing value gives null and an unknown
        // name throws. SORT_BY_CHANGED passes the previous sort first and the selected one second.
        AnalyticEventType.SORT_BY_CLICKED -> OWBIAnalyticEvent.SortByClicked(sort("currentSort"))
        AnalyticEventType.SORT_BY_CLOSED -> OWBIAnalyticEvent.SortByClosed(sort("currentSort"))
        AnalyticEventType.SORT_BY_CHANGED -> OWBIAnalyticEvent.SortByChanged(sort("previousSort"), sort("selectedSort"))
        AnalyticEventType.USER_PROFILE_CLICKED -> OWBIAnalyticEvent.UserProfileClicked
        // The profile click passes along the recorded source text unchanged.
        AnalyticEventType.MY_PROFILE_CLICKED -> OWBIAnalyticEvent.MyProfileClicked(field("source"))
        AnalyticEventType.CREATE_COMMENT_CTA_CLICKED -> OWBIAnalyticEvent.CreateCommentCTAClicked
        AnalyticEventType.REPLY_CLICKED -> OWBIAnalyticEvent.ReplyClicked(field("replyToCommentId"))
        AnalyticEventType.COMMENT_CREATION_CLOSE_PAGE -> OWBIAnalyticEvent.CommentCreationClosePage
        AnalyticEventType.COMMENT_CREATION_LEAVE_PAGE -> OWBIAnalyticEvent.CommentCreationLeavePage
        AnalyticEventType.COMMENT_CREATION_CONTINUE_WRITING -> OWBIAnalyticEvent.CommentCreationContinueWriting
        AnalyticEventType.LOGIN_PROMPT_CLICKED -> OWBIAnalyticEvent.LoginPromptClicked
        AnalyticEventType.COMMENT_VIEWED -> OWBIAnalyticEvent.CommentViewed(commentId)
        AnalyticEventType.CAMERA_ICON_CLICKED_OPEN -> OWBIAnalyticEvent.CameraIconClickedOpen
        AnalyticEventType.CAMERA_ICON_CLICKED_TAKE_PHOTO -> OWBIAnalyticEvent.CameraIconClickedTakePhoto
        AnalyticEventType.CAMERA_ICON_CLICKED_CHOOSE_FROM_GALLERY -> OWBIAnalyticEvent.CameraIconClickedChooseFromGallery
        AnalyticEventType.CAMERA_ICON_CLICKED_CLOSE -> OWBIAnalyticEvent.CameraIconClickedClose
        AnalyticEventType.SHOW_MORE_COMMENTS -> OWBIAnalyticEvent.ShowMoreComments
        AnalyticEventType.COMMUNITY_GUIDELINES_LINK_CLICKED -> OWBIAnalyticEvent.CommunityGuidelinesLinkClicked
        AnalyticEventType.REPORT_MESSAGE_SUBMIT_SUCCESS -> OWBIAnalyticEvent.ReportMessageSubmitSuccess
        AnalyticEventType.SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS -> OWBIAnalyticEvent.SuperReportMessageSubmitSuccess
        AnalyticEventType.NOTIFICATION_FEED_CLOSED -> OWBIAnalyticEvent.NotificationFeedClosed
        AnalyticEventType.NOTIFICATION_VIEWED -> OWBIAnalyticEvent.NotificationViewed
        AnalyticEventType.NOTIFICATION_ITEM_CLICKED -> OWBIAnalyticEvent.NotificationItemClicked
        AnalyticEventType.COMMENT_LINK_CLICKED -> OWBIAnalyticEvent.CommentLinkClicked(commentId)
        AnalyticEventType.COMMENT_IMAGE_CLICKED -> OWBIAnalyticEvent.CommentImageClicked(commentId)
        AnalyticEventType.COMMENT_GIF_CLICKED -> OWBIAnalyticEvent.CommentGifClicked(commentId)
        AnalyticEventType.MESSAGE_ABANDONED -> OWBIAnalyticEvent.MessageAbandoned
        // A nudge reports its kind and its shown text as they were recorded, each null when
        // absent.
        AnalyticEventType.NUDGE_VIEWED -> OWBIAnalyticEvent.NudgeViewed(field("type"), field("text"))
        AnalyticEventType.NUDGE_MESSAGE_EDITED -> OWBIAnalyticEvent.NudgeMessageEdited
        AnalyticEventType.POST_ANYWAY_CLICKED -> OWBIAnalyticEvent.PostAnywayClicked
        AnalyticEventType.ERROR_TRY -> OWBIAnalyticEvent.ErrorTry
        else -> null
    }
}

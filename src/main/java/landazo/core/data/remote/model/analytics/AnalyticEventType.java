/*
 * Lists analytics event names for screen loads and views, comment menus, comment creation,
 * ranking, sorting, the camera, moderation notices, notifications, configuration calls and API
 * calls. Gson writes and reads each constant as its annotated string, not its name, so the strings
 * are what is actually sent: a constant can be renamed freely, but editing a string changes the
 * event. When Gson reads a string that matches no annotation it yields null rather than throwing.
 */
package landaZo.core.data.remote.model.analytics;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticEventType {
    @SerializedName("fullConversationLoaded")
    FULL_CONVERSATION_LOADED,

    /**
     * The constant is named PRE_CONVERSATION but its string begins with lorraZo, so the constant
     * name and the sent text differ; the same split holds for PRE_CONVERSATION_VIEWED,
     * CONFIGURED_PRE_CONVERSATION_STYLE and the two GET_PRE_CONVERSATION API calls.
     */
    @SerializedName("lorraZoLoaded")
    PRE_CONVERSATION_LOADED,

    @SerializedName("fullConversationViewed")
    FULL_CONVERSATION_VIEWED,

    @SerializedName("lorraZoViewed")
    PRE_CONVERSATION_VIEWED,

    /**
     * The commentMenu events sit together here, and AnalyticEventGroup has a COMMENT_MENU entry of
     * the same wording, though this enum stores no group for any constant.
     */
    @SerializedName("commentMenuClicked")
    COMMENT_MENU_CLICKED,

    @SerializedName("commentMenuClosed")
    COMMENT_MENU_CLOSED,

    @SerializedName("commentMenuReportClicked")
    COMMENT_MENU_REPORT_CLICKED,

    /**
     * Delete has two entries, the menu click and the confirming click, kept as separate strings.
     */
    @SerializedName("commentMenuDeleteClicked")
    COMMENT_MENU_DELETE_CLICKED,

    @SerializedName("commentMenuConfirmDeleteClicked")
    COMMENT_MENU_CONFIRM_DELETE_CLICKED,

    @SerializedName("commentMenuEditClicked")
    COMMENT_MENU_EDIT_CLICKED,

    @SerializedName("commentMenuMuteClicked")
    COMMENT_MENU_MUTE_CLICKED,

    @SerializedName("editCommentClicked")
    EDIT_COMMENT_CLICKED,

    @SerializedName("postCommentClicked")
    POST_COMMENT_CLICKED,

    @SerializedName("postReplyClicked")
    POST_REPLY_CLICKED,

    /**
     * The constant spells SIGNUP as one word, while the string uses signUp with a capital U; only
     * the string appears in Gson output.
     */
    @SerializedName("signUpToPostClicked")
    SIGNUP_TO_POST_CLICKED,

    @SerializedName("commentShareClicked")
    COMMENT_SHARE_CLICKED,

    @SerializedName("commentReadMoreClicked")
    COMMENT_READ_MORE_CLICKED,

    /**
     * These four rank events are the targets of RankOperationKt.toAnalyticsEventType: RANK_LIKE
     * gives the up click, RANK_LIKE_TOGGLE the up undo, and the dislike pair give the down click
     * and down undo.
     */
    @SerializedName("commentRankUpButtonClicked")
    COMMENT_RANK_UP_BUTTON_CLICKED,

    @SerializedName("commentRankDownButtonClicked")
    COMMENT_RANK_DOWN_BUTTON_CLICKED,

    @SerializedName("commentRankUpUndoButtonClicked")
    COMMENT_RANK_UP_UNDO_BUTTON_CLICKED,

    @SerializedName("commentRankDownUndoButtonClicked")
    COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED,

    /**
     * Unlike the replies events below it, this string has no Clicked ending.
     */
    @SerializedName("loadMoreComments")
    LOAD_MORE_COMMENTS,

    @SerializedName("loadMoreRepliesClicked")
    LOAD_MORE_REPLIES_CLICKED,

    @SerializedName("hideMoreRepliesClicked")
    HIDE_MORE_REPLIES_CLICKED,

    /**
     * Opening, closing and changing the sort each have their own string; the chosen order is not
     * part of the constant.
     */
    @SerializedName("sortByClicked")
    SORT_BY_CLICKED,

    @SerializedName("sortByClosed")
    SORT_BY_CLOSED,

    @SerializedName("sortByChanged")
    SORT_BY_CHANGED,

    @SerializedName("userProfileClicked")
    USER_PROFILE_CLICKED,

    @SerializedName("myProfileClicked")
    MY_PROFILE_CLICKED,

    @SerializedName("createCommentCTAClicked")
    CREATE_COMMENT_CTA_CLICKED,

    @SerializedName("replyClicked")
    REPLY_CLICKED,

    /**
     * Close, leave and continue writing are three separate outcomes of leaving comment creation,
     * each with its own event.
     */
    @SerializedName("commentCreationClosePage")
    COMMENT_CREATION_CLOSE_PAGE,

    @SerializedName("commentCreationLeavePage")
    COMMENT_CREATION_LEAVE_PAGE,

    @SerializedName("commentCreationContinueWriting")
    COMMENT_CREATION_CONTINUE_WRITING,

    @SerializedName("loginPromptClicked")
    LOGIN_PROMPT_CLICKED,

    /**
     * Configuration events use mixed prefixes, configured for the styles, font and initial sort
     * but configure for enforcement, sort title and language, and each string copies its prefix
     * exactly.
     */
    @SerializedName("configuredLorraZoStyle")
    CONFIGURED_PRE_CONVERSATION_STYLE,

    @SerializedName("configuredFullConversationStyle")
    CONFIGURED_FULL_CONVERSATION_STYLE,

    @SerializedName("configuredCommentCreationStyle")
    CONFIGURED_COMMENT_CREATION_STYLE,

    @SerializedName("configuredFontFamily")
    CONFIGURED_FONT_FAMILY,

    @SerializedName("configureThemeEnforcement")
    CONFIGURE_THEME_ENFORCEMENT,

    @SerializedName("configuredInitialSort")
    CONFIGURED_INITIAL_SORT,

    @SerializedName("configureSortTitle")
    CONFIGURE_SORT_TITLE,

    @SerializedName("configureLanguageStrategy")
    CONFIGURE_LANGUAGE_STRATEGY,

    /**
     * LOCALE_STRATEGY is the one entry in this configuration run with no configure prefix in
     * either its name or its string.
     */
    @SerializedName("localeStrategy")
    LOCALE_STRATEGY,

    @SerializedName("configureOrientationEnforcement")
    CONFIGURE_ORIENTATION_ENFORCEMENT,

    @SerializedName("viewableTime")
    VIEWABLE_TIME,

    @SerializedName("commentViewed")
    COMMENT_VIEWED,

    /**
     * The four camera events cover opening, taking a photo, choosing from the gallery and closing,
     * all under a cameraIconClicked prefix.
     */
    @SerializedName("cameraIconClickedOpen")
    CAMERA_ICON_CLICKED_OPEN,

    @SerializedName("cameraIconClickedTakePhoto")
    CAMERA_ICON_CLICKED_TAKE_PHOTO,

    @SerializedName("cameraIconClickedChooseFromGallery")
    CAMERA_ICON_CLICKED_CHOOSE_FROM_GALLERY,

    @SerializedName("cameraIconClickedClose")
    CAMERA_ICON_CLICKED_CLOSE,

    @SerializedName("showMoreComments")
    SHOW_MORE_COMMENTS,

    @SerializedName("communityGuidelinesLinkClicked")
    COMMUNITY_GUIDELINES_LINK_CLICKED,

    /**
     * From here to APPEAL_REJECTED_NOTICE_QUOTA the strings describe the rejected comment notice,
     * its learn more dialog and the appeal steps.
     */
    @SerializedName("rejectedCommentNoticeView")
    REJECTED_COMMENT_NOTICE_VIEW,

    @SerializedName("rejectedNoticeLearnMoreClicked")
    REJECTED_NOTICE_LEARN_MORE_CLICKED,

    @SerializedName("rejectedNoticeLearnDialogExit")
    REJECTED_NOTICE_LEARN_DIALOG_EXIT,

    @SerializedName("rejectedNoticeLearnCommunityGuidelinesClicked")
    REJECTED_NOTICE_LEARN_COMMUNITY_GUIDELINES_CLICKED,

    @SerializedName("rejectedNoticeLearnDialogViewFileAnAppealClicked")
    REJECTED_NOTICE_LEARN_DIALOG_VIEW_FILE_AN_APPEAL_CLICKED,

    @SerializedName("appealDialogExit")
    APPEAL_DIALOG_EXIT,

    @SerializedName("appealSubmitted")
    APPEAL_SUBMITTED,

    @SerializedName("appealCommentNoticeView")
    APPEAL_COMMENT_NOTICE_VIEW,

    @SerializedName("appealRejectedNoticeQuota")
    APPEAL_REJECTED_NOTICE_QUOTA,

    @SerializedName("reportMessageSubmitSuccess")
    REPORT_MESSAGE_SUBMIT_SUCCESS,

    @SerializedName("superReportMessageSubmitSuccess")
    SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS,

    /**
     * bell-clicked and error-try are hyphenated, unlike the camelCase strings around them; Gson
     * matches them character for character, so they have to stay exactly as written.
     */
    @SerializedName("bell-clicked")
    BELL_CLICKED,

    @SerializedName("error-try")
    ERROR_TRY,

    @SerializedName("notificationFeedClosed")
    NOTIFICATION_FEED_CLOSED,

    @SerializedName("notificationViewed")
    NOTIFICATION_VIEWED,

    @SerializedName("notificationItemClicked")
    NOTIFICATION_ITEM_CLICKED,

    @SerializedName("pushNotificationFail")
    PUSH_NOTIFICATION_FAIL,

    @SerializedName("configureLoggerConfigurationLevel")
    CONFIGURE_LOGGER_CONFIGURATION_LEVEL,

    @SerializedName("configureLoggerConfigurationMethod")
    CONFIGURE_LOGGER_CONFIGURATION_METHOD,

    @SerializedName("configureLoginDelegate")
    CONFIGURE_LOGIN_DELEGATE,

    @SerializedName("configureCommentActionsButtonsColor")
    CONFIGURE_COMMENT_ACTIONS_BUTTONS_COLOR,

    @SerializedName("configureCommentActionsButtonsFont")
    CONFIGURE_COMMENT_ACTIONS_BUTTONS_FONT,

    /**
     * The callAPI entries put the surface in the string, UiFlows Intent, UiFlows Fragment or
     * UiViews, then the item fetched, so one target can appear under several surfaces, as
     * conversation does under all three.
     */
    @SerializedName("callAPIUiFlowsIntentGetConversation")
    CALL_API_UI_FLOWS_INTENT_GET_CONVERSATION,

    @SerializedName("callAPIUiFlowsIntentGetCommentThread")
    CALL_API_UI_FLOWS_INTENT_GET_COMMENT_THREAD,

    @SerializedName("callAPIUiFlowsIntentGetCommentCreation")
    CALL_API_UI_FLOWS_INTENT_GET_COMMENT_CREATION,

    @SerializedName("callAPIUiFlowsFragmentGetLorraZo")
    CALL_API_UI_FLOWS_FRAGMENT_GET_PRE_CONVERSATION,

    @SerializedName("callAPIUiFlowsFragmentGetConversation")
    CALL_API_UI_FLOWS_FRAGMENT_GET_CONVERSATION,

    @SerializedName("callAPIUiViewsGetLorraZo")
    CALL_API_UI_VIEWS_GET_PRE_CONVERSATION,

    @SerializedName("callAPIUiViewsGetConversation")
    CALL_API_UI_VIEWS_GET_CONVERSATION,

    @SerializedName("callAPIUiViewsGetCommentThread")
    CALL_API_UI_VIEWS_GET_COMMENT_THREAD,

    @SerializedName("callAPIUiViewsGetCommentCreation")
    CALL_API_UI_VIEWS_GET_COMMENT_CREATION,

    @SerializedName("callAPIUiViewsGetReportReasons")
    CALL_API_UI_VIEWS_GET_REPORT_REASONS,

    @SerializedName("configureRenewSSOAuthentication")
    CONFIGURE_RENEW_SSO_AUTHENTICATION,

    @SerializedName("configureShouldDisplayLoginPromptForGuests")
    CONFIGURE_SHOULD_DISPLAY_LOGIN_PROMPT_FOR_GUESTS,

    /**
     * These SSO and session calls use callApi with a lower case pi, while the UI fetches above use
     * callAPI; the case has to be kept exactly.
     */
    @SerializedName("callApiStartSso")
    CALL_API_START_SSO,

    @SerializedName("callApiSsoWithJwt")
    CALL_API_SSO_WITH_JWT,

    @SerializedName("callApiCompleteSso")
    CALL_API_COMPLETE_SSO,

    @SerializedName("callApiGetUserLoginStatus")
    CALL_API_GET_USER_LOGIN_STATUS,

    @SerializedName("callApiLogout")
    CALL_API_LOGOUT,

    @SerializedName("callApiGetConversationCounters")
    CALL_API_GET_CONVERSATION_COUNTERS,

    @SerializedName("configureAdditionalConfigurationProvider")
    CONFIGURE_ADDITIONAL_CONFIGURATION_PROVIDER,

    @SerializedName("configureBiAnalyticsEventDelegate")
    CONFIGURE_BI_ANALYTICS_EVENT_DELEGATE,

    @SerializedName("configureCustomUiDelegate")
    CONFIGURE_CUSTOM_UI_DELEGATE,

    @SerializedName("configureAccessoryViewProvider")
    CONFIGURE_ACCESSORY_VIEW_PROVIDER,

    @SerializedName("configureGiphyProvider")
    CONFIGURE_GIPHY_PROVIDER,

    @SerializedName("configureWhiteNavigationColor")
    CONFIGURE_WHITE_NAVIGATION_COLOR,

    @SerializedName("configureCustomBiData")
    CONFIGURE_CUSTOM_BI_DATA,

    /**
     * The customized theme run has one configure event per colour role, each string being
     * configureCustomizedTheme followed by the role, such as SkeletonColor or VoteUpSelectedColor.
     */
    @SerializedName("configureCustomizedThemeSkeletonColor")
    CONFIGURE_CUSTOMIZED_THEME_SKELETON_COLOR,

    @SerializedName("configureCustomizedThemeSkeletonShimmeringColor")
    CONFIGURE_CUSTOMIZED_THEME_SKELETON_SHIMMERING_COLOR,

    @SerializedName("configureCustomizedThemePrimarySeparatorColor")
    CONFIGURE_CUSTOMIZED_THEME_PRIMARY_SEPARATOR_COLOR,

    @SerializedName("configureCustomizedThemeSecondarySeparatorColor")
    CONFIGURE_CUSTOMIZED_THEME_SECONDARY_SEPARATOR_COLOR,

    @SerializedName("configureCustomizedThemeTertiarySeparatorColor")
    CONFIGURE_CUSTOMIZED_THEME_TERTIARY_SEPARATOR_COLOR,

    @SerializedName("configureCustomizedThemePrimaryTextColor")
    CONFIGURE_CUSTOMIZED_THEME_PRIMARY_TEXT_COLOR,

    @SerializedName("configureCustomizedThemeSecondaryTextColor")
    CONFIGURE_CUSTOMIZED_THEME_SECONDARY_TEXT_COLOR,

    @SerializedName("configureCustomizedThemeTertiaryTextColor")
    CONFIGURE_CUSTOMIZED_THEME_TERTIARY_TEXT_COLOR,

    @SerializedName("configureCustomizedThemePrimaryBackgroundColor")
    CONFIGURE_CUSTOMIZED_THEME_PRIMARY_BACKGROUND_COLOR,

    @SerializedName("configureCustomizedThemeSecondaryBackgroundColor")
    CONFIGURE_CUSTOMIZED_THEME_SECONDARY_BACKGROUND_COLOR,

    @SerializedName("configureCustomizedThemeTertiaryBackgroundColor")
    CONFIGURE_CUSTOMIZED_THEME_TERTIARY_BACKGROUND_COLOR,

    @SerializedName("configureCustomizedThemePrimaryBorderColor")
    CONFIGURE_CUSTOMIZED_THEME_PRIMARY_BORDER_COLOR,

    @SerializedName("configureCustomizedThemeSecondaryBorderColor")
    CONFIGURE_CUSTOMIZED_THEME_SECONDARY_BORDER_COLOR,

    @SerializedName("configureCustomizedThemeLoaderColor")
    CONFIGURE_CUSTOMIZED_THEME_LOADER_COLOR,

    @SerializedName("configureCustomizedThemeBrandColor")
    CONFIGURE_CUSTOMIZED_THEME_BRAND_COLOR,

    /**
     * The vote colours come as four entries, up and down each with a selected and an unselected
     * state.
     */
    @SerializedName("configureCustomizedThemeVoteUpSelectedColor")
    CONFIGURE_CUSTOMIZED_THEME_VOTE_UP_SELECTED_COLOR,

    @SerializedName("configureCustomizedThemeVoteUpUnselectedColor")
    CONFIGURE_CUSTOMIZED_THEME_VOTE_UP_UNSELECTED_COLOR,

    @SerializedName("configureCustomizedThemeVoteDownSelectedColor")
    CONFIGURE_CUSTOMIZED_THEME_VOTE_DOWN_SELECTED_COLOR,

    @SerializedName("configureCustomizedThemeVoteDownUnselectedColor")
    CONFIGURE_CUSTOMIZED_THEME_VOTE_DOWN_UNSELECTED_COLOR,

    @SerializedName("configureCustomizedThemeStatusBarColor")
    CONFIGURE_CUSTOMIZED_THEME_STATUS_BAR_COLOR,

    @SerializedName("configureCustomizedThemeNavigationBarColor")
    CONFIGURE_CUSTOMIZED_THEME_NAVIGATION_BAR_COLOR,

    @SerializedName("configureCustomizedThemeSocialReviewSummaryColor")
    CONFIGURE_CUSTOMIZED_THEME_SOCIAL_REVIEW_SUMMARY_COLOR,

    @SerializedName("commentLinkClicked")
    COMMENT_LINK_CLICKED,

    @SerializedName("commentImageClicked")
    COMMENT_IMAGE_CLICKED,

    @SerializedName("commentGifClicked")
    COMMENT_GIF_CLICKED,

    /**
     * MessageAbandoned is the only string in this enum that starts with a capital letter; Gson's
     * match is case sensitive, so it has to stay exactly as written.
     */
    @SerializedName("MessageAbandoned")
    MESSAGE_ABANDONED,

    /**
     * The nudge events and postAnywayClicked close the list; adding new constants at the end
     * leaves the ordinal of every existing constant unchanged.
     */
    @SerializedName("nudgeViewed")
    NUDGE_VIEWED,

    @SerializedName("nudgeMessageEdited")
    NUDGE_MESSAGE_EDITED,

    @SerializedName("postAnywayClicked")
    POST_ANYWAY_CLICKED;

    /**
     * Built once from values() when the class loads and returned by getEntries in declaration
     * order.
     */
    private static final EnumEntries<AnalyticEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnalyticEventType> getEntries() {
        return $ENTRIES;
    }
}

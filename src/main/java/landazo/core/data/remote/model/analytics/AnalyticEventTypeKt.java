/*
 * Maps each analytics event type to the coarse group it is reported under, using one switch that
 * returns a group for every listed constant. It is shaped as a Kotlin extension: the receiver is
 * the only argument and is null-checked before use. A constant that matches no case reaches the
 * trailing throw instead of falling back to a default group, so each event type has to be placed
 * in a group explicitly.
 */
package landaZo.core.data.remote.model.analytics;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticEventTypeKt {
    /**
     * Returns the group for the given event type. Java does not flag an enum constant left out of
     * this switch at compile time, so a new AnalyticEventType constant with no case here compiles
     * but throws at runtime when it is passed in.
     */
    public static final AnalyticEventGroup toEventGroup(AnalyticEventType analyticEventType) {
        // Rejects a null receiver before the switch, which would otherwise fail with a plain
        // NullPointerException when it reads the enum's ordinal.
        Intrinsics.checkNotNullParameter(analyticEventType, "<this>");
        // Stacked case labels fall through to a shared return; for example, COMMENT_VIEWED drops
        // through to VIEWABLE_TIME's return and yields VIEWED.
        switch (analyticEventType) {
            case PRE_CONVERSATION_LOADED:
            case FULL_CONVERSATION_LOADED:
            // Loading more comments counts as a LOADED event, while SHOW_MORE_COMMENTS further
            // down goes to ENGAGEMENT; moving either one changes which group its reports are
            // counted in.
            case LOAD_MORE_COMMENTS:
                return AnalyticEventGroup.LOADED;
            case PRE_CONVERSATION_VIEWED:
            case FULL_CONVERSATION_VIEWED:
            case COMMENT_VIEWED:
            case VIEWABLE_TIME: return AnalyticEventGroup.VIEWED;
            case COMMENT_MENU_CLICKED:
            case COMMENT_MENU_CLOSED:
            case COMMENT_MENU_DELETE_CLICKED:
            case COMMENT_MENU_MUTE_CLICKED:
            // The report click in the comment menu stays in COMMENT_MENU, but a completed report
            // submission returns COMMENT_INTERACTION below.
            case COMMENT_MENU_REPORT_CLICKED:
            case COMMENT_MENU_EDIT_CLICKED:
            case COMMENT_MENU_CONFIRM_DELETE_CLICKED: return AnalyticEventGroup.COMMENT_MENU;
            case POST_COMMENT_CLICKED:
            case POST_REPLY_CLICKED:
            case EDIT_COMMENT_CLICKED:
            case MESSAGE_ABANDONED:
            case COMMENT_CREATION_CONTINUE_WRITING:
            case COMMENT_CREATION_LEAVE_PAGE:
            case CREATE_COMMENT_CTA_CLICKED:
            case COMMENT_CREATION_CLOSE_PAGE: return AnalyticEventGroup.COMMENT_CREATION;
            case CAMERA_ICON_CLICKED_OPEN:
            case CAMERA_ICON_CLICKED_CLOSE:
            case CAMERA_ICON_CLICKED_TAKE_PHOTO:
            case CAMERA_ICON_CLICKED_CHOOSE_FROM_GALLERY: return AnalyticEventGroup.CAMERA;
            case REPLY_CLICKED:
            case COMMENT_GIF_CLICKED:
            case COMMENT_LINK_CLICKED:
            case COMMENT_IMAGE_CLICKED:
            case COMMENT_READ_MORE_CLICKED:
            case LOAD_MORE_REPLIES_CLICKED:
            case HIDE_MORE_REPLIES_CLICKED:
            // Both the regular and the super report submission successes are grouped as comment
            // interactions, not as moderation.
            case REPORT_MESSAGE_SUBMIT_SUCCESS:
            case SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS: return AnalyticEventGroup.COMMENT_INTERACTION;
            case COMMENT_SHARE_CLICKED:
            case SHOW_MORE_COMMENTS:
            case COMMENT_RANK_UP_BUTTON_CLICKED:
            case COMMENT_RANK_DOWN_BUTTON_CLICKED:
            case COMMENT_RANK_UP_UNDO_BUTTON_CLICKED:
            case COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED:
            case COMMUNITY_GUIDELINES_LINK_CLICKED: return AnalyticEventGroup.ENGAGEMENT;
            case SORT_BY_CLICKED:
            case SORT_BY_CLOSED:
            case SORT_BY_CHANGED: return AnalyticEventGroup.SORT;
            case MY_PROFILE_CLICKED:
            case USER_PROFILE_CLICKED: return AnalyticEventGroup.PROFILE;
            case LOGIN_PROMPT_CLICKED:
            case SIGNUP_TO_POST_CLICKED: return AnalyticEventGroup.AUTH;
            // The setup-option constants from here down, including LOCALE_STRATEGY, whose name
            // lacks the CONFIGURE prefix, all share the CONFIGURATION return at the end of the
            // block.
            case CONFIGURED_COMMENT_CREATION_STYLE:
            case CONFIGURED_PRE_CONVERSATION_STYLE:
            case CONFIGURED_FONT_FAMILY:
            case CONFIGURE_THEME_ENFORCEMENT:
            case CONFIGURED_INITIAL_SORT:
            case CONFIGURE_LANGUAGE_STRATEGY:
            case CONFIGURE_SORT_TITLE:
            case CONFIGURED_FULL_CONVERSATION_STYLE:
            case LOCALE_STRATEGY:
            case CONFIGURE_LOGGER_CONFIGURATION_LEVEL:
            case CONFIGURE_ORIENTATION_ENFORCEMENT:
            case CONFIGURE_COMMENT_ACTIONS_BUTTONS_FONT:
            case CONFIGURE_COMMENT_ACTIONS_BUTTONS_COLOR:
            case CONFIGURE_LOGGER_CONFIGURATION_METHOD:
            case CONFIGURE_LOGIN_DELEGATE:
            case CONFIGURE_RENEW_SSO_AUTHENTICATION:
            case CONFIGURE_SHOULD_DISPLAY_LOGIN_PROMPT_FOR_GUESTS:
            case CONFIGURE_BI_ANALYTICS_EVENT_DELEGATE:
            case CONFIGURE_CUSTOM_UI_DELEGATE:
            case CONFIGURE_ACCESSORY_VIEW_PROVIDER:
            case CONFIGURE_ADDITIONAL_CONFIGURATION_PROVIDER:
            case CONFIGURE_WHITE_NAVIGATION_COLOR:
            case CONFIGURE_GIPHY_PROVIDER:
            case CONFIGURE_CUSTOM_BI_DATA:
            case CONFIGURE_CUSTOMIZED_THEME_BRAND_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_VOTE_DOWN_SELECTED_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_VOTE_UP_SELECTED_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_VOTE_DOWN_UNSELECTED_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_VOTE_UP_UNSELECTED_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_TERTIARY_SEPARATOR_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_TERTIARY_BACKGROUND_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_TERTIARY_TEXT_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_STATUS_BAR_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_SOCIAL_REVIEW_SUMMARY_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_SKELETON_SHIMMERING_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_SKELETON_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_SECONDARY_TEXT_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_SECONDARY_SEPARATOR_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_SECONDARY_BORDER_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_SECONDARY_BACKGROUND_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_PRIMARY_TEXT_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_PRIMARY_SEPARATOR_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_PRIMARY_BORDER_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_PRIMARY_BACKGROUND_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_NAVIGATION_BAR_COLOR:
            case CONFIGURE_CUSTOMIZED_THEME_LOADER_COLOR: return AnalyticEventGroup.CONFIGURATION;
            // Nudge, rejected-comment notice and appeal steps all return MODERATION.
            case NUDGE_VIEWED:
            case NUDGE_MESSAGE_EDITED:
            case REJECTED_COMMENT_NOTICE_VIEW:
            case POST_ANYWAY_CLICKED:
            case APPEAL_REJECTED_NOTICE_QUOTA:
            case APPEAL_DIALOG_EXIT:
            case APPEAL_SUBMITTED:
            case APPEAL_COMMENT_NOTICE_VIEW:
            case REJECTED_NOTICE_LEARN_DIALOG_EXIT:
            case REJECTED_NOTICE_LEARN_MORE_CLICKED:
            case REJECTED_NOTICE_LEARN_COMMUNITY_GUIDELINES_CLICKED:
            case REJECTED_NOTICE_LEARN_DIALOG_VIEW_FILE_AN_APPEAL_CLICKED: return AnalyticEventGroup.MODERATION;
            // Each of the six notification-related constants, including ERROR_TRY and
            // PUSH_NOTIFICATION_FAIL, has its own return of NOTIFICATIONS. Merging them into
            // stacked labels would give the same result.
            case NOTIFICATION_FEED_CLOSED: return AnalyticEventGroup.NOTIFICATIONS;
            case NOTIFICATION_VIEWED: return AnalyticEventGroup.NOTIFICATIONS;
            case NOTIFICATION_ITEM_CLICKED: return AnalyticEventGroup.NOTIFICATIONS;
            case ERROR_TRY: return AnalyticEventGroup.NOTIFICATIONS;
            case BELL_CLICKED: return AnalyticEventGroup.NOTIFICATIONS;
            case PUSH_NOTIFICATION_FAIL: return AnalyticEventGroup.NOTIFICATIONS;
            // Every CALL_API_ constant listed here returns API_USAGE, whichever entry point it
            // names, whether fragment, intent or view.
            case CALL_API_START_SSO:
            case CALL_API_LOGOUT:
            case CALL_API_COMPLETE_SSO:
            case CALL_API_GET_USER_LOGIN_STATUS:
            case CALL_API_SSO_WITH_JWT:
            case CALL_API_GET_CONVERSATION_COUNTERS:
            case CALL_API_UI_FLOWS_FRAGMENT_GET_CONVERSATION:
            case CALL_API_UI_FLOWS_FRAGMENT_GET_PRE_CONVERSATION:
            case CALL_API_UI_FLOWS_INTENT_GET_COMMENT_CREATION:
            case CALL_API_UI_FLOWS_INTENT_GET_COMMENT_THREAD:
            case CALL_API_UI_FLOWS_INTENT_GET_CONVERSATION:
            case CALL_API_UI_VIEWS_GET_COMMENT_CREATION:
            case CALL_API_UI_VIEWS_GET_COMMENT_THREAD:
            case CALL_API_UI_VIEWS_GET_CONVERSATION:
            case CALL_API_UI_VIEWS_GET_PRE_CONVERSATION:
            case CALL_API_UI_VIEWS_GET_REPORT_REASONS: return AnalyticEventGroup.API_USAGE;
        }
        // Reached only for a value that matches no case above, so that an unmapped event type
        // surfaces as an exception rather than being counted under a wrong or null group.
        throw new NoWhenBranchMatchedException();
    }
}

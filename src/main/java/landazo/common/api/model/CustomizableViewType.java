/*
 * Enumerates nineteen view kinds as constants, among them text views, buttons, an image view, a
 * spinner and a layout.
 */
package landaZo.common.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomizableViewType {
    LOGIN_PROMPT_TEXT_VIEW,
    SAY_CONTROL_IN_PRE_CONVERSATION_TEXT_VIEW,
    SAY_CONTROL_IN_CONVERSATION_TEXT_VIEW,
    CONVERSATION_FOOTER_VIEW,
    COMMUNITY_QUESTION_TEXT_VIEW,
    NAVIGATION_TITLE_TEXT_VIEW,
    NAVIGATION_BACK_IMAGE_VIEW,
    NAVIGATION_TOOLBAR_VIEW,
    COMMUNITY_GUIDELINES_TEXT_VIEW,
    SHOW_COMMENTS_BUTTON,
    PRE_CONVERSATION_HEADER_TEXT_VIEW,
    PRE_CONVERSATION_HEADER_COUNTER_TEXT_VIEW,
    COMMENT_CREATION_ACTION_BUTTON,
    COMMENT_CREATION_ACTION_IMAGE_BUTTON,
    READ_ONLY_TEXT_VIEW,
    EMPTY_STATE_READ_ONLY_TEXT_VIEW,
    CONVERSATION_SORT_TEXT_VIEW,
    CONVERSATION_SORT_SPINNER_VIEW,
    CONVERSATION_INFO_LAYOUT_VIEW;

    public static EnumEntries<CustomizableViewType> getEntries() {
        return ENTRIES;
    }

    /**
     * ENTRIES is built once from values() after the constants exist, so getEntries hands out the
     * same list on every call, ordered by declaration; a new constant appears at the position
     * where it is declared.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

/*
 * Declares the constants for actions that can be reported from a single item. getEntries exposes
 * them as an EnumEntries list in declaration order, which callers can iterate without copying an
 * array.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemActionType {
    SHOW_MORE_REPLIES,
    HIDE_REPLIES,
    RANK_LIKE,
    RANK_DISLIKE,
    REPLY,
    CALL_MENU,
    CALL_USER_AVATAR,
    CALL_USER_NAME,
    COPY_MESSAGE_TEXT,
    NAVIGATE_TO_COMMENT,
    MARK_AS_VIEWED,
    SHOW_REJECTED_INFO,
    SHOW_PENDING_INFO,
    CALL_MODERATION_MENU,
    READ_MORE,
    CLICK_ON_URL,
    SHARE,
    CLICK_BACKGROUND,
    TEXT_CONTENT_CLICK,
    COMMENT_IMAGE_CLICKED,
    COMMENT_GIF_CLICKED,
    COMMUNITY_QUESTION_CLICKED,
    COMMUNITY_GUIDELINES_CLICKED,
    CUSTOMIZE_COMMUNITY_QUESTION_VIEW;

    /**
     * Built once when the class initializes, so every getEntries call returns the same list
     * instance and avoids the array copy that each values() call makes.
     */
    private static final EnumEntries<ItemActionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ItemActionType> getEntries() {
        return $ENTRIES;
    }
}

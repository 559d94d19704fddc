/*
 * Kinds of user actions on a comment list, covering replies, ranking, menus, copying, navigation,
 * moderation info, text expansion, link clicks and sharing; getEntries lists them in declaration
 * order.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommentsActionType {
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
    READ_LESS,
    CLICK_ON_URL,
    SHARE,
    CLICK_BACKGROUND,
    TEXT_CONTENT_CLICK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

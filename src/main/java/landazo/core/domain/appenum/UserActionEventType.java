/*
 * Declares the constants for user action events. getEntries returns them as an EnumEntries list
 * built once from values() in declaration order.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserActionEventType {

    ADD_COMMENT,

    REPLY_COMMENT,

    OPEN_BLITZ,

    EDIT_COMMENT,

    REPORT_REASONS,

    COMMENT_CLARITY,

    COMMENT_THREAD,

    OPEN_PROFILE,

    LOGIN,

    NOTIFICATION_FEED;

    private static final EnumEntries<UserActionEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserActionEventType> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Two profile kinds, CurrentUser and OtherUser; getEntries returns both as a read-only list in
 * declaration order.
 */
package landaZo.common.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OWUserProfileType {
    CurrentUser,
    OtherUser;

    public static EnumEntries<OWUserProfileType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

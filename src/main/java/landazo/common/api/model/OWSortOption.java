/*
 * Three sort orders, BEST, NEWEST and OLDEST; getEntries lists them in that order as a read-only
 * list.
 */
package landaZo.common.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OWSortOption {
    BEST,
    NEWEST,
    OLDEST;

    public static EnumEntries<OWSortOption> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

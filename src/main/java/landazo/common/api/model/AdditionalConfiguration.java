/*
 * Lists two configuration switches as enum constants; getEntries exposes them as a read-only list
 * in declaration order.
 */
package landaZo.common.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdditionalConfiguration {
    SUPPRESS_FINMB_FILTER,
    USE_ENCRYPTED_SHARED_PREFERENCES;

    public static EnumEntries<AdditionalConfiguration> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

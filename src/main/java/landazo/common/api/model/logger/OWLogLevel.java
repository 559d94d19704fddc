/*
 * Four log levels whose declaration order ranks them, None lowest and Error highest, for
 * OWLogLevelKt.compareTo.
 */
package landaZo.common.api.model.logger;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OWLogLevel {
    None,
    Verbose,
    Medium,
    Error;

    public static EnumEntries<OWLogLevel> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

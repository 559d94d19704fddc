/*
 * Three-way read-only setting, where DEFAULT sits beside the explicit ENABLE and DISABLE;
 * getEntries returns the constants in declaration order.
 */
package landaZo.common.options;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReadOnlyMode implements Serializable {
    DEFAULT,
    ENABLE,
    DISABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

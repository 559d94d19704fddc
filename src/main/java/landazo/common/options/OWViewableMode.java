/*
 * Two-way display mode telling whether a view is PART_OF_FLOW or INDEPENDENT; isIndependent is
 * true only for INDEPENDENT.
 */
package landaZo.common.options;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OWViewableMode implements Serializable {
    PART_OF_FLOW,
    INDEPENDENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final boolean isIndependent() {
        return this == INDEPENDENT;
    }
}

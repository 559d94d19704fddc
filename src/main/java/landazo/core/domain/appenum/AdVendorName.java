/*
 * Ad vendor identifiers, each carrying the string that getValue returns; DFP's string is
 * uppercase, while aniview and pubmatic are lowercase.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdVendorName {
    DFP("DFP"),
    ANIVIEW("aniview"),
    PUBMATIC("pubmatic");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AdVendorName(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}

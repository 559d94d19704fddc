/*
 * Ad format kinds, each paired with the lowercase string label that getValue returns; getEntries
 * lists the constants in declaration order.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdType {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    VIDEO("video");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}

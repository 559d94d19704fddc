/*
 * Pairs each of two item kinds with a lowercase string that getItemType returns. getEntries gives
 * the constants as a list built once when the class loads.
 */
package landaZo.core.domain.appenum.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {
    MAIN("main"),
    LOGIN("login");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String itemType;

    ItemType(String itemType) {
        this.itemType = itemType;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getItemType() {
        return itemType;
    }
}

/*
 * Ad source choice among Google, web-view and PubMatic ads, plus NO_ADS; getEntries returns the
 * constants in declaration order.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdProviderType {
    GOOGLE_ADS,
    WEB_VIEW_ADS,
    PUBMATIC_ADS,
    NO_ADS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Two-state switch that says whether the SDK is enabled or disabled, with getEntries listing both
 * constants.
 */
package landaZo.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SdkState {
    Enabled,
    Disabled;

    private static final EnumEntries<SdkState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SdkState> getEntries() {
        return $ENTRIES;
    }
}

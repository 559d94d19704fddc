/*
 * Enum of where a profile was opened from, with each constant holding its lowercase text in value.
 */
package landaZo.core.data.remote.model.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsProfileSourceType {
    COMMENT("comment"),
    INPUT_VIEW("input_view");

    private static final EnumEntries<AnalyticsProfileSourceType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AnalyticsProfileSourceType(final String value) {
        this.value = value;
    }

    public static EnumEntries<AnalyticsProfileSourceType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}

/*
 * Two tracking scopes, Scroll and Global; allScopes exposes them as EnumEntries.
 */
package replies;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackingScope {
    Scroll,
    Global;

    private static final EnumEntries allScopes = EnumEntriesKt.enumEntries(values());
}

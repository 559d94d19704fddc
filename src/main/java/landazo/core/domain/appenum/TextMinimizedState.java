/*
 * Two-state flag for whether text is shown minimized or maximized, with an internal boolean query.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextMinimizedState {
    Minimized,
    Maximized;

    private static final EnumEntries<TextMinimizedState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextMinimizedState> getEntries() {
        return $ENTRIES;
    }

    /**
     * Only Minimized returns true, and Maximized is the only other constant, so this equals this
     * != Maximized.
     */
    public final boolean isTextMinimized$landazo_core_publicRelease() {
        return this == Minimized;
    }
}

/*
 * Names the two screens a flow can start from, and caches their entries once, because values()
 * copies its array on every call.
 */
package landaZo.core.presentation.navigation.args;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EntryScreen {
    PRE_CONVERSATION,
    CONVERSATION;

    private static final EnumEntries<EntryScreen> entries = EnumEntriesKt.enumEntries(values());
    
    public static EnumEntries<EntryScreen> getEntries() {
        return entries;
    }
    
}

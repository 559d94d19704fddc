/*
 * Three modes, DEFAULT, ON_ROOT_ACTIVITY and EVERY_PRE_CONVERSATION_INTERACTION, as enum
 * constants; getEntries exposes them as a read-only list in declaration order.
 */
package landaZo.common.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpotSSOStartLoginFlowMode {
    DEFAULT,
    ON_ROOT_ACTIVITY,
    EVERY_PRE_CONVERSATION_INTERACTION;

    public static EnumEntries<SpotSSOStartLoginFlowMode> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

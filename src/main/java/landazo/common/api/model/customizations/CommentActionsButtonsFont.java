/*
 * Two choices, DEFAULT and SEMI_BOLD; getEntries returns both constants as a read-only list in
 * declaration order.
 */
package landaZo.common.api.model.customizations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommentActionsButtonsFont {
    DEFAULT,
    SEMI_BOLD;

    public static EnumEntries<CommentActionsButtonsFont> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

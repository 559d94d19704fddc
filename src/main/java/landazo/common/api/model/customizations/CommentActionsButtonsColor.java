/*
 * Two choices, DEFAULT and BRAND_COLOR; getEntries returns both constants as a read-only list in
 * declaration order.
 */
package landaZo.common.api.model.customizations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommentActionsButtonsColor {
    DEFAULT,
    BRAND_COLOR;

    public static EnumEntries<CommentActionsButtonsColor> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

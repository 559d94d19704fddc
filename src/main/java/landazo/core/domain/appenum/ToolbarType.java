package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum for defining the overall toolbar type
 */
public enum ToolbarType {
    /**
     * Default toolbar
     */
    DEFAULT,

    /**
     * Toolbar that depends on the brand colour
     */
    DEPEND_ON_BRAND_COLOUR,

    /**
     * Don't use a Toolbar
     */
    NONE;

    /**
     * Cached constants in declaration order. getEntries() returns this shared list rather than
     * copying values() on each call.
     */
    private static final EnumEntries<ToolbarType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ToolbarType> getEntries() {
        return $ENTRIES;
    }
}

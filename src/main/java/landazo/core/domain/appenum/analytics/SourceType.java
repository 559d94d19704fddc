/*
 * Maps four source kinds to fixed strings that getSource returns. getEntries gives the constants
 * as a list built once when the class loads.
 */
package landaZo.core.domain.appenum.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    CONVERSATION("conversation-sdk"),
    LAUNCHER("launcher-sdk"),
    MAIN_PAGE("main-page-sdk"),
    /**
     * This string does not match the constant name, so read it through getSource.
     */
    LOGIN_PAGE("registration-sdk");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String source;

    SourceType(String source) {
        this.source = source;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getSource() {
        return source;
    }

}

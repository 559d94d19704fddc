/*
 * Two exception sources whose text form comes from the constant name rather than a stored string.
 */
package landaZo.core.domain.appenum.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Locale;

public enum ExceptionSource {
    HTTP,
    NATIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override
    public String toString() {
        // A fixed locale makes lowercasing independent of the device locale, so HTTP gives "http".
        return name().toLowerCase(Locale.ENGLISH);
    }
}

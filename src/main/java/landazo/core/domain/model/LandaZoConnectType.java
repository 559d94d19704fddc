/*
 * Names the login connection kinds. LandaZoConnectFactory resolves names against these constants
 * with valueOf, so each constant's spelling is also the accepted input, and UNKNOWN is the
 * fallback.
 */
package landaZo.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LandaZoConnectType {
    FACEBOOK,
    TWITTER,
    GOOGLE,
    EMAIL,
    GUEST,
    UNKNOWN;

    private static final EnumEntries<LandaZoConnectType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LandaZoConnectType> getEntries() {
        return $ENTRIES;
    }

}

/*
 * Process-wide Nimbus state: a session id generated once when the class loads, and an OMID flag
 * that isOmidEnabled reads.
 */
package sdk;

import java.util.UUID;

/**
 * Process-wide Nimbus settings.
 */
public final class Nimbus {
    public static final String sessionId = UUID.randomUUID().toString();
    public static boolean omidEnabled = false;

    private Nimbus() {
    }

    public static boolean isOmidEnabled() {
        return omidEnabled;
    }
}

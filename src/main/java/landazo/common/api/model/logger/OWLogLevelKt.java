/*
 * Orders log levels and converts Android log priorities into them.
 */
package landaZo.common.api.model.logger;

import kotlin.jvm.internal.Intrinsics;

public final class OWLogLevelKt {

    /**
     * Returns the ordinal difference, so compareTo(Error, Verbose) gives 3 - 1 = 2; only the sign
     * matters.
     */
    public static final int compareTo(OWLogLevel level, OWLogLevel other) {
        Intrinsics.checkNotNullParameter(level, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        return level.ordinal() - other.ordinal();
    }

    // Maps android.util.Log priorities to SDK log levels.
    public static final OWLogLevel toOWLogLevel(int priority) {
        switch (priority) {
            case 2:
            case 3:
                return OWLogLevel.Verbose;
            case 4:
            case 5:
                return OWLogLevel.Medium;
            case 6:
                return OWLogLevel.Error;
            // Priority 7, Log.ASSERT, and any unlisted value fall to None; for example, 5 (WARN)
            // maps to Medium.
            default:
                return OWLogLevel.None;
        }
    }
}

/*
 * Lists crash-reporting kinds; NoSystem reports None from getScope.
 */
package app.crash;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CrashSystemKind {
    None,
    Sentry;

    private static final EnumEntries<CrashSystemKind> entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Two moderation states that each ModerationCategory switches on to pick a label; a new value here
 * would reach the default branches there and throw NoWhenBranchMatchedException.
 */
package moderation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ModerationStatus {
    Blocked,

    Pending;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

/*
 * Maps notification type strings, such as "liked-message", to enum constants through each
 * constant's value field. Companion.fromValue scans the entries in declaration order for an exact,
 * case-sensitive match. When nothing matches it falls back to NoType, so it never returns null.
 */
package landaZo.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public enum NotificationType {
    LikedMessage("liked-message"),
    UserMentioned("user-mentioned"),
    RepliedYourMessage("replied-your-message"),
    Topic("topic-notification"),
    /**
     * NoType holds the empty string, so fromValue("") returns NoType through a direct match as
     * well as through the fallback.
     */
    NoType("");

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries<NotificationType> $ENTRIES;

    /**
     * Wire string compared by fromValue; the values are distinct across the constants, so at most
     * one can match.
     */
    private final String value;

    static {

        NotificationType[] types = values();

        EnumEntries<NotificationType> entries = EnumEntriesKt.enumEntries(types);

        $ENTRIES = entries;
    }

    NotificationType(String value) {
        this.value = value;
    }

    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }


        /**
         * Linear scan over the entries that stops at the first constant whose value equals the
         * argument.
         */
        public final NotificationType fromValue(String value) {
            Object obj;
            Intrinsics.checkNotNullParameter(value, "value");
            Iterator it = NotificationType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((NotificationType) obj).value, value)) {
                    break;
                }
            }
            NotificationType type = (NotificationType) obj;
            // A miss gives NoType. For example, fromValue("Liked-Message") matches nothing,
            // because the comparison is case-sensitive.
            return type == null ? NotificationType.NoType : type;
        }
    }
}

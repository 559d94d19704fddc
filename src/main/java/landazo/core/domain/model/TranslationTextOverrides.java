/*
 * Names the user badge labels whose translated text can be overridden. getEntries lists the four
 * keys in declaration order.
 */
package landaZo.core.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TranslationTextOverrides {
    USER_BADGES_ADMIN,
    USER_BADGES_JOURNALIST,
    USER_BADGES_MODERATOR,
    USER_BADGES_COMMUNITY_MODERATOR;

    private static final EnumEntries<TranslationTextOverrides> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TranslationTextOverrides> getEntries() {
        return $ENTRIES;
    }
}

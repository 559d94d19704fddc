/*
 * Declares the registration states a user can be in, from REGISTERED through three guest states.
 * getEntries lists them in declaration order.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserRegistrationState {
    REGISTERED,
    GUEST_CAN_POST_WITH_NICKNAME,
    GUEST_CAN_POST,
    GUEST_NOT_ALLOW_POST;

    private static final EnumEntries<UserRegistrationState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserRegistrationState> getEntries() {
        return $ENTRIES;
    }
}

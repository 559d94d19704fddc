/*
 * Gson enum of the user's sign-in state for analytics payloads.
 */
package landaZo.core.data.remote.model.analytics;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserStatus {
    @SerializedName("guest")
    GUEST,
    /**
     * The wire text is "logged in" with a space, unlike the underscored constant name, so anything
     * matching the JSON must expect the space.
     */
    @SerializedName("logged in")
    LOGGED_IN;

    private static final EnumEntries<UserStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserStatus> getEntries() {
        return $ENTRIES;
    }
}

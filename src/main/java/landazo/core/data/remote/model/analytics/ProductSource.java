/*
 * Single-constant Gson enum whose CONVERSATION serializes as "conversation".
 */
package landaZo.core.data.remote.model.analytics;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductSource {
    @SerializedName("conversation")
    CONVERSATION;

    /**
     * Built once from values(), so getEntries returns the same list on each call instead of a
     * fresh array copy.
     */
    private static final EnumEntries<ProductSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProductSource> getEntries() {
        return $ENTRIES;
    }
}

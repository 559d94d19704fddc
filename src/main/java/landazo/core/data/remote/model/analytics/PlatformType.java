/*
 * Gson-mapped enum of the device kind, phone or tablet, serialized as its snake_case
 * @SerializedName text.
 */
package landaZo.core.data.remote.model.analytics;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlatformType {
    @SerializedName("android_phone")
    ANDROID_PHONE,
    @SerializedName("android_tablet")
    ANDROID_TABLET;

    private static final EnumEntries<PlatformType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlatformType> getEntries() {
        return $ENTRIES;
    }
}

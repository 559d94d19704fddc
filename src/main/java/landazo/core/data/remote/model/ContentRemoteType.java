/*
 * Maps each content kind that a remote payload can hold to its wire string, which appears twice:
 * in the Gson annotation used for parsing and in value, which getValue returns for code that needs
 * the text itself.
 */
package landaZo.core.data.remote.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentRemoteType {
    @SerializedName("animation")
    ANIMATION("animation"),

    @SerializedName("image")
    IMAGE("image"),

    /**
     * PREVIEW_LINK travels as link, so name() and getValue() give different text for this
     * constant.
     */
    @SerializedName("link")
    PREVIEW_LINK("link"),

    @SerializedName("text")
    TEXT("text"),

    @SerializedName("user-mention")
    USER_MENTION("user-mention"),

    @SerializedName("video")
    VIDEO("video");

    private static final EnumEntries<ContentRemoteType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ContentRemoteType(String value) {
        this.value = value;
    }

    public static EnumEntries<ContentRemoteType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}

/*
 * Names the categories that analytics events fall into, each written and read by Gson under its
 * camelCase string rather than the constant name, so COMMENT_MENU appears as commentMenu. Nothing
 * in this enum or in AnalyticEventType ties a group to particular events.
 */
package landaZo.core.data.remote.model.analytics;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticEventGroup {
    @SerializedName("loaded")
    LOADED,

    @SerializedName("viewed")
    VIEWED,

    @SerializedName("commentMenu")
    COMMENT_MENU,

    @SerializedName("commentCreation")
    COMMENT_CREATION,

    @SerializedName("camera")
    CAMERA,

    @SerializedName("commentInteraction")
    COMMENT_INTERACTION,

    @SerializedName("engagement")
    ENGAGEMENT,

    @SerializedName("sort")
    SORT,

    @SerializedName("profile")
    PROFILE,

    @SerializedName("auth")
    AUTH,

    @SerializedName("configuration")
    CONFIGURATION,

    @SerializedName("moderation")
    MODERATION,

    @SerializedName("notifications")
    NOTIFICATIONS,

    @SerializedName("apiUsage")
    API_USAGE;

    private static final EnumEntries<AnalyticEventGroup> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnalyticEventGroup> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Gson-mapped enum naming the screen or flow an analytics event comes from, each constant written
 * as its @SerializedName text.
 */
package landaZo.core.data.remote.model.analytics;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticSourceType {
    @SerializedName("pre_conversation")
    PRE_CONVERSATION,
    /**
     * CONVERSATION serializes as "full_conversation", so its wire name and constant name differ;
     * renaming the constant leaves the JSON unchanged.
     */
    @SerializedName("full_conversation")
    CONVERSATION,
    @SerializedName("comment_creation")
    COMMENT_CREATION,
    @SerializedName("report_reason")
    REPORT_REASON,
    @SerializedName("comment_thread")
    COMMENT_THREAD,
    @SerializedName("clarity_details")
    CLARITY_DETAILS,
    @SerializedName("commenter_appeal")
    COMMENTER_APPEAL,
    @SerializedName("notification_feed")
    NOTIFICATION_FEED,
    @SerializedName("none")
    NONE;

    private static final EnumEntries<AnalyticSourceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnalyticSourceType> getEntries() {
        return $ENTRIES;
    }
}

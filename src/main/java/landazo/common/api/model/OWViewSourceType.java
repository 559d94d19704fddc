package landaZo.common.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Only LorraZo, Conversation and CommentThread have an OWFlowSourceType counterpart.
 * toFlowSourceType returns null for the rest.
 */
public enum OWViewSourceType implements OWSourceType {
    LorraZo,
    Conversation,
    CommentCreation,
    CommentThread,
    ReportReason,
    ClarityDetails,
    CommenterAppeal,
    WebView,
    NotificationFeed;

    public static EnumEntries<OWViewSourceType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

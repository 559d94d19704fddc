/*
 * Three source kinds, LorraZo, Conversation and CommentThread, implementing OWSourceType;
 * OWSourceTypeKt maps each one onto the same-named OWViewSourceType constant.
 */
package landaZo.common.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OWFlowSourceType implements OWSourceType {
    LorraZo,
    Conversation,
    CommentThread;

    public static EnumEntries<OWFlowSourceType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

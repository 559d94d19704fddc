/*
 * Lists the four rank actions and their wire strings, each held in the Gson annotation and again
 * in value. The Companion chooses one of them from the requested action and the user's current
 * rank.
 */
package landaZo.core.data.remote.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import landaZo.core.domain.appenum.ItemActionType;

public enum RankOperation {
    @SerializedName("like")
    RANK_LIKE("like"),

    @SerializedName("toggle-like")
    RANK_LIKE_TOGGLE("toggle-like"),

    @SerializedName("dislike")
    RANK_DISLIKE("dislike"),

    @SerializedName("toggle-dislike")
    RANK_DISLIKE_TOGGLE("toggle-dislike");

    private static final EnumEntries<RankOperation> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String value;

    RankOperation(String value) {
        this.value = value;
    }

    public static EnumEntries<RankOperation> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {}

        // Repeating the user's current rank toggles it off
        public static RankOperation getUserRankOperation(Integer currentRank, ItemActionType rank) {
            RankOperation operation;
            switch (rank) {
                case RANK_LIKE:
                    // A like when currentRank is 1 gives RANK_LIKE_TOGGLE; when currentRank is
                    // null, 0, -1 or any other value it gives RANK_LIKE.
                    operation = currentRank == null || currentRank.intValue() != 1 ? RankOperation.RANK_LIKE
                            : RankOperation.RANK_LIKE_TOGGLE;
                    break;
                case RANK_DISLIKE:
                    // The same rule is checked against -1: a dislike with currentRank -1 yields
                    // RANK_DISLIKE_TOGGLE, and anything else yields RANK_DISLIKE.
                    operation = currentRank == null || currentRank.intValue() != -1 ? RankOperation.RANK_DISLIKE
                            : RankOperation.RANK_DISLIKE_TOGGLE;
                    break;
                default:
                    // Any other action type yields null, so callers must check the result before
                    // passing it on, for example to toAnalyticsEventType, whose switch throws on
                    // null.
                    operation = null;
                    break;
            }
            return operation;
        }
    }
}

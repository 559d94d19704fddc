/*
 * Three-way rating state in which each constant carries a signed integer: -1 for DISLIKE, 0 for
 * NONE and 1 for LIKE.
 */
package landaZo.core.domain.appenum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LikeState {
    DISLIKE(-1),
    NONE(0),
    LIKE(1);

    private static final EnumEntries<LikeState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Signed value returned by getState; declaration order follows ascending state.
     */
    private final int state;

    LikeState(int state) {
        this.state = state;
    }

    public static EnumEntries<LikeState> getEntries() {
        return $ENTRIES;
    }

    public final int getState() {
        return this.state;
    }
}

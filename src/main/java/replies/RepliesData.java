/*
 * Immutable holder of a depth, three reply counts and a hidden flag, which RepliesView reads to
 * choose its label and visibility. Equality and hashCode both use all five fields in the same
 * order.
 */
package replies;

public final class RepliesData {
    private final int depth;
    private final int repliesCount;
    private final int repliesShownAmount;
    private final int loadedRepliesCount;
    private final boolean areRepliesHidden;

    public RepliesData(int depth, int repliesCount, int repliesShownAmount, int loadedRepliesCount, boolean areRepliesHidden) {
        this.depth = depth;
        this.repliesCount = repliesCount;
        this.repliesShownAmount = repliesShownAmount;
        this.loadedRepliesCount = loadedRepliesCount;
        this.areRepliesHidden = areRepliesHidden;
    }

    public final boolean getAreRepliesHidden() {
        return this.areRepliesHidden;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final int getLoadedRepliesCount() {
        return this.loadedRepliesCount;
    }

    public final int getRepliesCount() {
        return this.repliesCount;
    }

    public final int getRepliesShownAmount() {
        return this.repliesShownAmount;
    }

    /**
     * Two instances are equal exactly when all five fields match; any other type, including null,
     * is unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RepliesData)) {
            return false;
        } else {
            RepliesData that = (RepliesData) other;
            if (this.depth != that.depth) {
                return false;
            } else if (this.repliesCount != that.repliesCount) {
                return false;
            } else if (this.repliesShownAmount != that.repliesShownAmount) {
                return false;
            } else if (this.loadedRepliesCount != that.loadedRepliesCount) {
                return false;
            } else
                return this.areRepliesHidden == that.areRepliesHidden;
        }
    }

    public int hashCode() {
        // Each field is folded in with multiplier 31; Boolean.hashCode gives 1231 for true and
        // 1237 for false. Example: depth 1, repliesCount 2, other counts 0, not hidden:
        // ((((1*31+2)*31+0)*31+0)*31)+1237 = 984340.
        return (((this.depth * 31 + this.repliesCount) * 31 + this.repliesShownAmount) * 31 + this.loadedRepliesCount) * 31 + Boolean.hashCode(this.areRepliesHidden);
    }

    public String toString() {
        return "RepliesData(depth=" + this.depth + ", repliesCount=" + this.repliesCount + ", repliesShownAmount=" + this.repliesShownAmount + ", loadedRepliesCount=" + this.loadedRepliesCount + ", areRepliesHidden=" + this.areRepliesHidden + ")";
    }
}

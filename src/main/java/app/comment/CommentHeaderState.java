package app.comment;

/**
 * What a row's reply indent is drawn from: the depth to draw and the comment it belongs to. A root
 * header draws no line to its parent; a fixed-depth state keeps its own depth instead of the
 * comment's.
 */
public final class CommentHeaderState {
    private final int depth;
    private final ConversationItem.CommentItem comment;
    private final boolean rootHeader;
    private final boolean fixedDepth;

    public CommentHeaderState(int depth, ConversationItem.CommentItem comment, boolean rootHeader, boolean fixedDepth) {
        this.depth = depth;
        this.comment = comment;
        this.rootHeader = rootHeader;
        this.fixedDepth = fixedDepth;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final ConversationItem.CommentItem getComment() {
        return this.comment;
    }

    public final boolean isRootHeader() {
        return this.rootHeader;
    }

    public final boolean isFixedDepth() {
        return this.fixedDepth;
    }
}

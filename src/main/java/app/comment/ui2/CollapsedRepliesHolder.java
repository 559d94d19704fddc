/*
 * Shows a shimmer placeholder row while replies load, indented to sit under their parent comment.
 * bindReplies works out the depth and builds a CommentHeaderState with the parent comment. It then
 * passes that state, the avatar flag and the max lines to the base class bindIndent and adjusts
 * padding. The three getters hand the binding's views to the base class for that work.
 */
package app.comment.ui2;

import app.comment.ConversationItem;
import app.ui.binding.AvatarBinding;
import app.ui.binding.ShimmerLayoutBinding;

import android.view.View;

import app.comment.CommentHeaderState;

/**
 * ViewHolder that displays a loading state in the replies thread.
 */
public final class CollapsedRepliesHolder extends BaseCommentViewHolder {
    private final ShimmerLayoutBinding binding;
    private final boolean showAvatar;
    private final int maxLines;

    public CollapsedRepliesHolder(
            ShimmerLayoutBinding binding,
            ViewHolderFields fields,
            boolean showAvatar,
            int maxLines
    ) {
        super(binding.getRoot(), fields);
        this.binding = binding;
        this.showAvatar = showAvatar;
        this.maxLines = maxLines;
    }

    @Override
    public View getIndentView() {
        return binding.imageIcon;
    }

    @Override
    public AvatarBinding getIndentBinding() {
        return binding.authorBadge;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public final void bindReplies(
            ConversationItem.LoadingItem loadingItem
    ) {
        // Depth is one below the parent, so a parent at depth 2 gives 3; a null item or a null
        // parent gives 0.
        int depth = loadingItem != null && loadingItem.getParentComment() != null
                ? loadingItem.getParentComment().getDepth() + 1
                : 0;
        CommentHeaderState headerState = new CommentHeaderState(depth, loadingItem != null ? loadingItem.getParentComment() : null, false, true);
        bindIndent(headerState, showAvatar, maxLines);
        adjustPadding();
    }
}

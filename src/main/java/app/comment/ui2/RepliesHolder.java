/*
 * Renders the row that expands or collapses a comment's replies and turns its taps into item
 * actions. bindReplyState first draws the indent for the item's depth through the base class. It
 * then builds a RepliesView from the item's counts and wires its two callbacks to send
 * SHOW_MORE_REPLIES or HIDE_REPLIES through the item callback. The dark mode flag and dark color
 * given at construction feed the indent, the replies view and the background.
 */
package app.comment.ui2;

import app.comment.ConversationItem;
import app.conversation.action.ItemAction;
import app.res.ConversationOptions;
import app.res.ColorResources;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.ui.binding.AvatarBinding;
import app.ui.binding.DetailBodyBinding;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import functions.UnaryFunction;

import android.view.View;

import replies.RepliesData;
import replies.RepliesView;

import app.comment.CommentHeaderState;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.core.domain.appenum.ItemActionType;

/**
 * ViewHolder that manages the rendering and interaction of a "Show More Replies" action.
 */
public final class RepliesHolder extends BaseCommentViewHolder {
    private final DetailBodyBinding binding;
    private final boolean darkMode;
    private final int darkColor;
    private final Lazy<Integer> defaultPadding;

    public RepliesHolder(
            DetailBodyBinding binding,
            OWTheme customizedTheme,
            ConversationOptions conversationOptions,
            UnaryFunction itemActionCallBack,
            boolean darkMode,
            int darkColor
    ) {
        super(binding.getRoot(), new ViewHolderFields(customizedTheme, conversationOptions, itemActionCallBack));
        this.binding = binding;
        this.darkMode = darkMode;
        this.darkColor = darkColor;
        // Resolves ColorResources.defaultColor to a color int only on first read, using the item
        // context, and keeps that value for this holder.
        this.defaultPadding = LazyKt.lazy(() -> ContextCompat.getColor(getItemContext(), ColorResources.defaultColor));
    }

    private int getDefaultPadding() {
        return defaultPadding.getValue();
    }

    @Override
    public void adjustPadding() {
        // Only a visible reply leaf sets the start padding to 6 density-scaled pixels; top, end
        // and bottom stay as they were, and a hidden leaf leaves padding untouched.
        if (binding.replyLeaf.getVisibility() == View.VISIBLE) {
            binding.getRoot().setPaddingRelative(
                    ViewExtensionsKt.scaleByDensityInt(6, getItemContext()),
                    binding.getRoot().getPaddingTop(),
                    binding.getRoot().getPaddingEnd(),
                    binding.getRoot().getPaddingBottom()
            );
        }
    }

    @Override
    public View getIndentView() {
        return binding.replyLeaf;
    }

    @Override
    public AvatarBinding getIndentBinding() {
        return binding.replyLines;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public final void bindReplyState(
            boolean areRepliesHidden,
            Integer color,
            ConversationItem.ShowMoreRepliesItem showMoreRepliesItem
    ) {
        // A null color falls back to the lazily resolved default; this runs before the null item
        // check below.
        color = color != null ? color : getDefaultPadding();

        // Without an item nothing is bound and the row keeps its previous content.
        if (showMoreRepliesItem == null) return;

        CommentHeaderState headerState = new CommentHeaderState(
                showMoreRepliesItem.getDepth(),
                showMoreRepliesItem.getComment(),
                true, false
        );
        bindIndent(headerState, darkMode, darkColor);
        adjustPadding();


        // Packs the item's depth, total replies count, amount already shown and number of reply
        // ids for the replies view.
        RepliesData data = new RepliesData(
                showMoreRepliesItem.getDepth(),
                showMoreRepliesItem.getRepliesCount(),
                showMoreRepliesItem.getRepliesShownAmount(),
                showMoreRepliesItem.getRepliesIds().size(),
                true
        );


        new RepliesView(
                binding.getRoot(),
                data,
                areRepliesHidden,
                color,
                () -> {
                    // Each callback wraps the item and root view in an ItemAction and returns
                    // Unit.INSTANCE, since the Kotlin function type expects a value.
                    ItemAction action = new ItemAction(ItemActionType.SHOW_MORE_REPLIES, showMoreRepliesItem, null, binding.getRoot());
                    getItemCallback().invoke(action);
                    return Unit.INSTANCE;
                },
                () -> {
                    ItemAction action = new ItemAction(ItemActionType.HIDE_REPLIES, showMoreRepliesItem, null, binding.getRoot());
                    getItemCallback().invoke(action);
                    return Unit.INSTANCE;
                },
                false,
                darkMode,
                darkColor
        );
        // Applies the theme's primary background to the container, taking the dark mode flag into
        // account.
        ThemeColorApplier.applyPrimaryBackground(getFields().getTheme(), darkMode, binding.container);
    }
}

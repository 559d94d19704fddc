/*
 * Inflates or wraps a comment row layout and exposes its child views as final fields, two of them
 * nested bindings built from included layouts. Callers either call inflate, which creates the view
 * tree and hands it to bind, or call bind directly on a tree they already hold. bind looks up each
 * required child by resource id in a fixed order and throws on the first one that is absent, so an
 * instance exists only when every field was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Row of a removed comment (deleted, muted, rejected or reported) that keeps its replies.
 */
public final class CommentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commentBackground;

  /**
   * Holds the binding AvatarBinding.bind builds from the child found under ResourceIds.replyLines,
   * not that raw view.
   */
  @NonNull
  public final AvatarBinding replyLines;

  @NonNull
  public final ImageView replyLeaf;

  @NonNull
  public final AppCompatTextView landazoCoreCauseRemoval;

  @NonNull
  public final View landazoCoreViewCommentSeparator;

  @NonNull
  public final DetailBodyBinding landazoViewMoreReplies;

  private CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull View commentBackground, @NonNull AvatarBinding replyLines, @NonNull ImageView replyLeaf, @NonNull AppCompatTextView landazoCoreCauseRemoval, @NonNull View landazoCoreViewCommentSeparator, @NonNull DetailBodyBinding landazoViewMoreReplies) {
    this.rootView = rootView;
    this.commentBackground = commentBackground;
    this.replyLines = replyLines;
    this.replyLeaf = replyLeaf;
    this.landazoCoreCauseRemoval = landazoCoreCauseRemoval;
    this.landazoCoreViewCommentSeparator = landazoCoreViewCommentSeparator;
    this.landazoViewMoreReplies = landazoViewMoreReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked to, so parent only supplies
    // layout params; the explicit addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes.commentItemRemoved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // block, so afterwards id names the first missing view; for example, if commentBackground is
    // found but replyLines is not, the message names ResourceIds.replyLines.
    missingId: {
      id = ResourceIds.commentBackground;
      View commentBackground = ViewBindings.findChildViewById(rootView, id);
      if (commentBackground == null) {
        break missingId;
      }

      id = ResourceIds.replyLines;
      View replyLinesView = ViewBindings.findChildViewById(rootView, id);
      if (replyLinesView == null) {
        break missingId;
      }
      AvatarBinding replyLines = AvatarBinding.bind(replyLinesView);

      id = ResourceIds.replyLeaf;
      ImageView replyLeaf = ViewBindings.findChildViewById(rootView, id);
      if (replyLeaf == null) {
        break missingId;
      }

      id = ResourceIds.landazoCoreCauseRemoval;
      AppCompatTextView landazoCoreCauseRemoval = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCauseRemoval == null) {
        break missingId;
      }

      id = ResourceIds.landazoCoreViewCommentSeparator;
      View landazoCoreViewCommentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreViewCommentSeparator == null) {
        break missingId;
      }

      id = ResourceIds.landazoViewMoreReplies;
      View landazoViewMoreRepliesView = ViewBindings.findChildViewById(rootView, id);
      if (landazoViewMoreRepliesView == null) {
        break missingId;
      }
      DetailBodyBinding landazoViewMoreReplies = DetailBodyBinding.bind(landazoViewMoreRepliesView);

      return new CommentItemBinding((ConstraintLayout) rootView, commentBackground, replyLines, replyLeaf, landazoCoreCauseRemoval, landazoCoreViewCommentSeparator, landazoViewMoreReplies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

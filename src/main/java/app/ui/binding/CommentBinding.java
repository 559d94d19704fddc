/*
 * Binds one comment row: a ConstraintLayout root with sixteen children, ten of which are wrapped
 * in their own nested bindings built from the child that was found. inflate creates the row from
 * LayoutRes.comment and passes it to bind. bind searches for every child by id in a fixed order
 * and, once all are found, hands them to the private constructor. Callers then reach parts such as
 * replyLines.indentLine1 or imageContentLayout.imageView through these fields, without further
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;
import landaZo.core.view.CommentLabel;
import landaZo.core.view.socialreviews.RatingBarView;

/**
 * Comment row of the conversation list.
 */
public final class CommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View featuredBackground;

  /**
   * replyLines is an AvatarBinding, so the row's indent is limited to that binding's four indent
   * line views.
   */
  @NonNull
  public final AvatarBinding replyLines;

  @NonNull
  public final ImageView replyLeaf;

  @NonNull
  public final UserInfoBinding userInfo;

  @NonNull
  public final ModerationStatusBinding moderationStatus;

  /**
   * label and ratingBar are custom view classes, found by the ids commentLabel and
   * commentRatingBar rather than by their field names.
   */
  @NonNull
  public final CommentLabel label;

  @NonNull
  public final RatingBarView ratingBar;

  @NonNull
  public final ReplyInfoBinding replyLayout;

  @NonNull
  public final TextContentBinding textContentLayout;

  @NonNull
  public final CommentImageBinding imageContentLayout;

  @NonNull
  public final LinkPreviewBinding previewLinkLayout;

  @NonNull
  public final FooterInfoBinding footerInfo;

  @NonNull
  public final DetailBodyBinding viewMoreReplies;

  @NonNull
  public final RootViewBinding disabledView;

  @NonNull
  public final View bottomSeparator;

  private CommentBinding(@NonNull ConstraintLayout rootView, @NonNull View topSeparator, @NonNull View featuredBackground, @NonNull AvatarBinding replyLines, @NonNull ImageView replyLeaf, @NonNull UserInfoBinding userInfo, @NonNull ModerationStatusBinding moderationStatus, @NonNull CommentLabel label, @NonNull RatingBarView ratingBar, @NonNull ReplyInfoBinding replyLayout, @NonNull TextContentBinding textContentLayout, @NonNull CommentImageBinding imageContentLayout, @NonNull LinkPreviewBinding previewLinkLayout, @NonNull FooterInfoBinding footerInfo, @NonNull DetailBodyBinding viewMoreReplies, @NonNull RootViewBinding disabledView, @NonNull View bottomSeparator) {
    this.rootView = rootView;
    this.topSeparator = topSeparator;
    this.featuredBackground = featuredBackground;
    this.replyLines = replyLines;
    this.replyLeaf = replyLeaf;
    this.userInfo = userInfo;
    this.moderationStatus = moderationStatus;
    this.label = label;
    this.ratingBar = ratingBar;
    this.replyLayout = replyLayout;
    this.textContentLayout = textContentLayout;
    this.imageContentLayout = imageContentLayout;
    this.previewLinkLayout = previewLinkLayout;
    this.footerInfo = footerInfo;
    this.viewMoreReplies = viewMoreReplies;
    this.disabledView = disabledView;
    this.bottomSeparator = bottomSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the short form for inflating without a parent: no parent layout params are applied,
   * and nothing is attached.
   */
  @NonNull
  public static CommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the returned view
    // is the layout's own root, which bind needs. When a parent is given, it still supplies the
    // layout params.
    View root = inflater.inflate(LayoutRes.comment, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent as true with a null parent
    // throws on addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom in the row's field order. Each failure breaks to the throw with id
    // left on the missing child, so only the first absent child is named.
    missingId: {
      id = ResourceIds.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = ResourceIds.featuredBackground;
      View featuredBackground = ViewBindings.findChildViewById(rootView, id);
      if (featuredBackground == null) {
        break missingId;
      }

      id = ResourceIds.replyLines;
      View replyLinesView = ViewBindings.findChildViewById(rootView, id);
      if (replyLinesView == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their child is found. For example, a replyLines child
      // that lacks indentLine3 throws from AvatarBinding.bind, naming indentLine3, before
      // replyLeaf or any later child is checked.
      AvatarBinding replyLines = AvatarBinding.bind(replyLinesView);

      id = ResourceIds.replyLeaf;
      ImageView replyLeaf = ViewBindings.findChildViewById(rootView, id);
      if (replyLeaf == null) {
        break missingId;
      }

      id = ResourceIds.userInfo;
      View userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }
      // userInfo, moderationStatus and the other wrapped children work the same way: any failure
      // inside their own bind calls comes from those calls, not from this block.
      UserInfoBinding userInfo = UserInfoBinding.bind(userInfoView);

      id = ResourceIds.moderationStatus;
      View moderationStatusView = ViewBindings.findChildViewById(rootView, id);
      if (moderationStatusView == null) {
        break missingId;
      }
      ModerationStatusBinding moderationStatus = ModerationStatusBinding.bind(moderationStatusView);

      id = ResourceIds.commentLabel;
      // The commentLabel view must actually be a CommentLabel. The generic lookup casts on
      // assignment, so a different view type throws ClassCastException here.
      CommentLabel label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.commentRatingBar;
      RatingBarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ResourceIds.replyLayout;
      View replyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (replyLayoutView == null) {
        break missingId;
      }
      ReplyInfoBinding replyLayout = ReplyInfoBinding.bind(replyLayoutView);

      id = ResourceIds.textContentLayout;
      View textContentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (textContentLayoutView == null) {
        break missingId;
      }
      TextContentBinding textContentLayout = TextContentBinding.bind(textContentLayoutView);

      id = ResourceIds.imageContentLayout;
      View imageContentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (imageContentLayoutView == null) {
        break missingId;
      }
      // CommentImageBinding.bind requires a contentImage child inside imageContentLayout. If that
      // child is missing, the failure is raised there, with contentImage in the message.
      CommentImageBinding imageContentLayout = CommentImageBinding.bind(imageContentLayoutView);

      id = ResourceIds.previewLinkLayout;
      View previewLinkLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkLayoutView == null) {
        break missingId;
      }
      LinkPreviewBinding previewLinkLayout = LinkPreviewBinding.bind(previewLinkLayoutView);

      id = ResourceIds.footerInfo;
      View footerInfoView = ViewBindings.findChildViewById(rootView, id);
      if (footerInfoView == null) {
        break missingId;
      }
      FooterInfoBinding footerInfo = FooterInfoBinding.bind(footerInfoView);

      id = ResourceIds.viewMoreReplies;
      View viewMoreRepliesView = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreRepliesView == null) {
        break missingId;
      }
      DetailBodyBinding viewMoreReplies = DetailBodyBinding.bind(viewMoreRepliesView);

      id = ResourceIds.disabledView;
      View disabledViewView = ViewBindings.findChildViewById(rootView, id);
      if (disabledViewView == null) {
        break missingId;
      }
      RootViewBinding disabledView = RootViewBinding.bind(disabledViewView);

      id = ResourceIds.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeed. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new CommentBinding((ConstraintLayout) rootView, topSeparator, featuredBackground, replyLines, replyLeaf, userInfo, moderationStatus, label, ratingBar, replyLayout, textContentLayout, imageContentLayout, previewLinkLayout, footerInfo, viewMoreReplies, disabledView, bottomSeparator);
    }
    // getResourceName resolves the failing id to its full resource name for the message. An id the
    // resources do not know would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

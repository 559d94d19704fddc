/*
 * Wraps an existing ConstraintLayout tree and exposes twelve child views: a votes LinearLayout
 * with two VoteButton controls and their count texts, a divider, reply and share pieces with dot
 * views, and a share FrameLayout with icon and text. bind resolves all twelve by id in declaration
 * order and throws a NullPointerException naming the first id that has no view. Every child is a
 * direct lookup with no nested binding, so each field is the raw view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import landaZo.core.view.rankview.VoteButton;

/**
 * Comment footer: votes, reply and share.
 */
public final class FooterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout votesLayout;

  /**
   * findChildViewById's generic result is assigned to VoteButton, so a view of another class under
   * ResourceIds.cbLike fails with a ClassCastException inside bind.
   */
  @NonNull
  public final VoteButton cbLike;

  @NonNull
  public final AppCompatTextView likesCount;

  @NonNull
  public final VoteButton cbDislike;

  @NonNull
  public final AppCompatTextView dislikesCount;

  /**
   * A plain View found under ResourceIds.votesEndStyleDivider; bind only checks that it exists,
   * not its type.
   */
  @NonNull
  public final View votesEndStyleDivider;

  @NonNull
  public final View replyDot;

  @NonNull
  public final AppCompatTextView buttonReply;

  @NonNull
  public final View shareDot;

  /**
   * Found by its own id; shareIcon and shareText are also looked up from the root by their ids,
   * not searched inside this container.
   */
  @NonNull
  public final FrameLayout shareLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final AppCompatTextView shareText;

  private FooterInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout votesLayout, @NonNull VoteButton cbLike, @NonNull AppCompatTextView likesCount, @NonNull VoteButton cbDislike, @NonNull AppCompatTextView dislikesCount, @NonNull View votesEndStyleDivider, @NonNull View replyDot, @NonNull AppCompatTextView buttonReply, @NonNull View shareDot, @NonNull FrameLayout shareLayout, @NonNull ImageView shareIcon, @NonNull AppCompatTextView shareText) {
    this.rootView = rootView;
    this.votesLayout = votesLayout;
    this.cbLike = cbLike;
    this.likesCount = likesCount;
    this.cbDislike = cbDislike;
    this.dislikesCount = dislikesCount;
    this.votesEndStyleDivider = votesEndStyleDivider;
    this.replyDot = replyDot;
    this.buttonReply = buttonReply;
    this.shareDot = shareDot;
    this.shareLayout = shareLayout;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups share one id variable; whichever fails first leaves its id there, so a tree
    // missing both replyDot and shareText reports only ResourceIds.replyDot, the earlier of the
    // two.
    missingId: {
      id = ResourceIds.votesLayout;
      LinearLayout votesLayout = ViewBindings.findChildViewById(rootView, id);
      if (votesLayout == null) {
        break missingId;
      }

      id = ResourceIds.cbLike;
      VoteButton cbLike = ViewBindings.findChildViewById(rootView, id);
      if (cbLike == null) {
        break missingId;
      }

      id = ResourceIds.likesCount;
      AppCompatTextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = ResourceIds.cbDislike;
      VoteButton cbDislike = ViewBindings.findChildViewById(rootView, id);
      if (cbDislike == null) {
        break missingId;
      }

      id = ResourceIds.dislikesCount;
      AppCompatTextView dislikesCount = ViewBindings.findChildViewById(rootView, id);
      if (dislikesCount == null) {
        break missingId;
      }

      id = ResourceIds.votesEndStyleDivider;
      View votesEndStyleDivider = ViewBindings.findChildViewById(rootView, id);
      if (votesEndStyleDivider == null) {
        break missingId;
      }

      id = ResourceIds.replyDot;
      View replyDot = ViewBindings.findChildViewById(rootView, id);
      if (replyDot == null) {
        break missingId;
      }

      id = ResourceIds.buttonReply;
      AppCompatTextView buttonReply = ViewBindings.findChildViewById(rootView, id);
      if (buttonReply == null) {
        break missingId;
      }

      id = ResourceIds.shareDot;
      View shareDot = ViewBindings.findChildViewById(rootView, id);
      if (shareDot == null) {
        break missingId;
      }

      id = ResourceIds.shareLayout;
      FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = ResourceIds.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ResourceIds.shareText;
      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the lookups and field declarations,
      // so adding a view means updating all three in step.
      return new FooterInfoBinding((ConstraintLayout) rootView, votesLayout, cbLike, likesCount, cbDislike, dislikesCount, votesEndStyleDivider, replyDot, buttonReply, shareDot, shareLayout, shareIcon, shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

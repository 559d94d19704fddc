/*
 * Binds a ConstraintLayout detail layout. bind looks up four direct views by id, wraps two
 * included sub-layouts in their own bindings and returns one object holding them, while inflate
 * creates the layout and then delegates to bind. Lookups run in a fixed order and stop at the
 * first absent view, whose resource name goes into a NullPointerException.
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

public final class DetailBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuthorBadgeBinding bottom;

  @NonNull
  public final ImageView secondImage;

  /**
   * Binding built by AvatarBinding.bind on the child found under detailSecondView.
   */
  @NonNull
  public final AvatarBinding replyLines;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Plain View found under detailView; only its presence is checked, so any view type is accepted.
   */
  @NonNull
  public final View replyLeaf;

  @NonNull
  public final ImageView badge;

  private DetailBodyBinding(@NonNull ConstraintLayout rootView, @NonNull View replyLeaf,
      @NonNull ConstraintLayout container, @NonNull AvatarBinding replyLines, @NonNull ImageView badge,
      @NonNull AuthorBadgeBinding bottom, @NonNull ImageView secondImage,
      @NonNull AppCompatTextView caption) {
    this.rootView = rootView;
    this.replyLeaf = replyLeaf;
    this.container = container;
    this.replyLines = replyLines;
    this.badge = badge;
    this.bottom = bottom;
    this.secondImage = secondImage;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBodyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the first
    // required view that was not found.
    missingId: {
      id = ResourceIds.detailView;
      View replyLeaf = ViewBindings.findChildViewById(rootView, id);
      if (replyLeaf == null) {
        break missingId;
      }

      // The root is reused as container. The cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      ConstraintLayout container = ((ConstraintLayout) rootView);

      id = ResourceIds.detailSecondView;
      View replyLines = ViewBindings.findChildViewById(rootView, id);
      if (replyLines == null) {
        break missingId;
      }
      // AvatarBinding.bind may itself throw for a view absent inside that child, before badge and
      // the later ids are checked.
      AvatarBinding binding_replyLines = AvatarBinding.bind(replyLines);

      id = ResourceIds.detailImage;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.detailAuthorBadge;
      View authorBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorBadge == null) {
        break missingId;
      }

      // AuthorBadgeBinding.bind runs before the remaining lookups. A view missing inside the badge
      // is reported from there, and secondImage and caption are then not checked.
      AuthorBadgeBinding binding_bottom = AuthorBadgeBinding.bind(authorBadge);
      id = ResourceIds.detailSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Field names differ from the ids: replyLeaf holds the detailView child, badge holds
      // detailImage, and bottom holds the author badge binding.
      return new DetailBodyBinding((ConstraintLayout) rootView, replyLeaf, container, binding_replyLines, badge, binding_bottom, secondImage, caption);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout
    // parameters. Attaching is done by addView when asked, and bind runs on the new root in both
    // cases.
    View root = inflater.inflate(LayoutRes.detailBody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

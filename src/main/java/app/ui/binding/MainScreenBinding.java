/*
 * Binds the main screen layout, rooted at a VisibilityTrackingConstraintLayout, to typed fields
 * for its controls, input row, list, scroll area and overlay. inflate and inflateAndAttach both
 * create the tree detached. bind then finds every required child by id in one fixed order and
 * binds the included controls row through AvatarRowBinding. It also collects five optional views
 * that may be absent. The first required id that is not found ends binding with a
 * NullPointerException naming it, while the optional views simply stay null in their @Nullable
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.view.CommentCreationErrorView;
import landaZo.core.view.FloatingInputEditText;
import landaZo.core.view.ModerationMessage;
import landaZo.core.view.NestedScrollableHost;
import landaZo.core.view.VisibilityTrackingConstraintLayout;
import landaZo.core.view.socialreviews.RatingBarView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final VisibilityTrackingConstraintLayout root;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * Optional: this is null when the inflated layout has no view with ResourceIds.barrier. The same
   * holds for cardView, nestedHost, guideline and footerContainer.
   */
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * This is the binding of the included controls row, not a plain view. It is built by
   * AvatarRowBinding.bind from the view found under ResourceIds.controls.
   */
  @NonNull
  public final AvatarRowBinding controls;

  @NonNull
  public final RatingBarView ratingBar;

  @NonNull
  public final AppCompatImageButton sendButton;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final FloatingInputEditText inputText;

  @NonNull
  public final ModerationMessage moderationMessage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final CommentCreationErrorView errorMessage;

  @NonNull
  public final LinearLayout actionsContainer;

  @Nullable
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final NestedScrollableHost nestedHost;

  @NonNull
  public final FrameLayout overlay;

  /**
   * This is the same object as root, obtained by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final VisibilityTrackingConstraintLayout trackingLayout;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final LinearLayout footerContainer;

  @NonNull
  public final ScrollView scrollView;

  private MainScreenBinding(@NonNull VisibilityTrackingConstraintLayout root,
      @NonNull AppCompatImageView avatarImage, @Nullable Barrier barrier,
      @NonNull ConstraintLayout bottomLayout, @NonNull AvatarRowBinding controls,
      @NonNull RatingBarView ratingBar, @NonNull AppCompatImageButton sendButton,
      @NonNull Group group, @NonNull AppCompatTextView nameText,
      @NonNull FloatingInputEditText inputText, @NonNull ModerationMessage moderationMessage,
      @NonNull ImageButton closeButton, @NonNull ProgressBar progressBar, @NonNull View divider,
      @NonNull LinearLayout listContainer, @NonNull CommentCreationErrorView errorMessage,
      @NonNull LinearLayout actionsContainer, @Nullable CardView cardView,
      @NonNull RecyclerView recyclerView, @Nullable NestedScrollableHost nestedHost,
      @NonNull FrameLayout overlay, @NonNull VisibilityTrackingConstraintLayout trackingLayout,
      @Nullable Guideline guideline, @Nullable LinearLayout footerContainer,
      @NonNull ScrollView scrollView) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.barrier = barrier;
    this.bottomLayout = bottomLayout;
    this.controls = controls;
    this.ratingBar = ratingBar;
    this.sendButton = sendButton;
    this.group = group;
    this.nameText = nameText;
    this.inputText = inputText;
    this.moderationMessage = moderationMessage;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.divider = divider;
    this.listContainer = listContainer;
    this.errorMessage = errorMessage;
    this.actionsContainer = actionsContainer;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.nestedHost = nestedHost;
    this.overlay = overlay;
    this.trackingLayout = trackingLayout;
    this.guideline = guideline;
    this.footerContainer = footerContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public VisibilityTrackingConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for an unattached tree: it passes a null parent and attachToParent false, so the root
   * view gets no layout params derived from a parent.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout
    // root that bind expects. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutRes.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, not in field order, and the first required view that is missing
      // decides the message. For example, if overlay is found but controls is not, id is
      // ResourceIds.controls when the block is left.
      id = ResourceIds.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // The controls include is bound right after it is found, so an exception from
      // AvatarRowBinding.bind propagates before listContainer or any later id is checked.
      AvatarRowBinding binding_controls = AvatarRowBinding.bind(controls);

      id = ResourceIds.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ResourceIds.errorMessage;
      CommentCreationErrorView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // optional, may be null
      Guideline guideline = ViewBindings.findChildViewById(rootView, ResourceIds.guideline);

      // The optional guideline lookup above passes its id directly and leaves id untouched. An
      // absent guideline is therefore never reported, and a later failure still names its own
      // required id.
      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.moderationMessage;
      ModerationMessage moderationMessage = ViewBindings.findChildViewById(rootView, id);
      if (moderationMessage == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The generic result is assigned to RatingBarView here. A view of another class under
      // ResourceIds.ratingBar therefore fails with ClassCastException at this assignment, not with
      // the missing-view message.
      id = ResourceIds.ratingBar;
      RatingBarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast here, after the first eight required lookups. Any of those views that is
      // missing is therefore reported before a root of the wrong type would fail.
      VisibilityTrackingConstraintLayout trackingLayout = (VisibilityTrackingConstraintLayout) rootView;

      id = ResourceIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // optional, may be null
      NestedScrollableHost nestedHost = ViewBindings.findChildViewById(rootView, ResourceIds.nestedHost);

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // optional, may be null
      Barrier barrier = ViewBindings.findChildViewById(rootView, ResourceIds.barrier);

      id = ResourceIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.inputText;
      FloatingInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResourceIds.sendButton;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // optional, may be null
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, ResourceIds.footerContainer);

      id = ResourceIds.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // actionsContainer is the last required lookup. Control reaches the constructor call only if
      // it and every earlier required view were found.
      id = ResourceIds.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // optional, may be null
      CardView cardView = ViewBindings.findChildViewById(rootView, ResourceIds.cardView);

      // The arguments follow the constructor's parameter order, which matches the field
      // declarations. rootView is in effect passed twice, cast once as root and once as
      // trackingLayout.
      return new MainScreenBinding((VisibilityTrackingConstraintLayout) rootView, avatarImage, barrier, bottomLayout, binding_controls, ratingBar, sendButton, group, nameText, inputText, moderationMessage, closeButton, progressBar, divider, listContainer, errorMessage, actionsContainer, cardView, recyclerView, nestedHost, overlay, trackingLayout, guideline, footerContainer, scrollView);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message. This
    // line is reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binding for the detail body layout. The nested author badge is bound as its own binding.
 */
public final class DetailBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuthorBadgeBinding bottom;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View secondView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ConstraintLayout end;

  @NonNull
  public final View start;

  @NonNull
  public final ImageView top;

  private DetailBodyBinding(@NonNull ConstraintLayout rootView, @NonNull View start,
      @NonNull ConstraintLayout end, @NonNull View secondView, @NonNull ImageView top,
      @NonNull AuthorBadgeBinding bottom, @NonNull ImageView secondImage,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.start = start;
    this.end = end;
    this.secondView = secondView;
    this.top = top;
    this.bottom = bottom;
    this.secondImage = secondImage;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.detailView;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The root is reused as end. The cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      ConstraintLayout end = ((ConstraintLayout) rootView);

      id = ResourceIds.detailSecondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = ResourceIds.detailImage;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = ResourceIds.detailAuthorBadge;
      View authorBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorBadge == null) {
        break missingId;
      }

      // AuthorBadgeBinding.bind runs before the remaining lookups. A view missing inside the badge
      // is reported from there, and secondImage and label are then not checked.
      AuthorBadgeBinding binding_bottom = AuthorBadgeBinding.bind(authorBadge);
      id = ResourceIds.detailSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new DetailBodyBinding((ConstraintLayout) rootView, start, end, secondView, top, binding_bottom, secondImage, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detailBody and binds it. When attachToParent is true, parent must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static DetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than parent, which is what
    // bind needs. Attaching is then done by hand.
    View root = inflater.inflate(LayoutRes.detailBody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

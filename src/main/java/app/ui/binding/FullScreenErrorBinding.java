/*
 * Inflates or wraps a layout whose root is a FrameLayout and exposes an inner ConstraintLayout, an
 * AppCompatImageView named backButton and two text views. inflate creates the tree from
 * LayoutRes.fullScreenError and passes it to bind, which finds the four children in order and
 * throws a NullPointerException naming the first absent id. Callers that already hold the tree
 * call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Full-screen error shown over a screen whose feature is disabled: title, description and a back button.
 */
public final class FullScreenErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ResourceIds.fullScreenErrorView inside the FrameLayout root, so it and rootView are
   * two distinct views.
   */
  @NonNull
  public final ConstraintLayout fullScreenErrorView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  private FullScreenErrorBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout fullScreenErrorView, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.fullScreenErrorView = fullScreenErrorView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards means root is always the inflated layout,
    // which bind then casts to FrameLayout; with attachToParent true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(LayoutRes.fullScreenError, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.fullScreenErrorView;
      ConstraintLayout fullScreenErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorView == null) {
        break missingId;
      }

      id = ResourceIds.errorBackButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.errorTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.errorDescriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all four lookups succeed, so a wrongly typed root
      // surfaces as ClassCastException, not as the missing-view NullPointerException.
      return new FullScreenErrorBinding((FrameLayout) rootView, fullScreenErrorView, backButton, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

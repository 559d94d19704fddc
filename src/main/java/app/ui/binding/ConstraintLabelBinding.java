/*
 * Binds a layout whose ConstraintLayout root contains one text label, and exposes that root as
 * both root and container. Only bind is offered, so callers pass a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ConstraintLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView label;

  private ConstraintLabelBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView label) {
    this.root = root;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view exception. The same object later fills
      // both root and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.constraintLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ConstraintLabelBinding((ConstraintLayout) rootView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

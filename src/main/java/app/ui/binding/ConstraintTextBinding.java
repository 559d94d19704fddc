/*
 * Binds a ConstraintLayout-rooted row with a divider view and a text label, keeping the root under
 * two fields, root and container. Only bind is offered, so the view must already be inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Parameters come as root, divider, container, label, which differs from the field order, so
   * callers must pass the divider second, as bind does.
   */
  private ConstraintTextBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView label) {
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.labelDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing divider is reported before a wrong root
      // type, but a wrong root type is reported before a missing label.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.textLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ConstraintTextBinding((ConstraintLayout) rootView, divider, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

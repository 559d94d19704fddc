/*
 * Binds a ConstraintLayout root to one text child, label, which is found under the id bodyLabel.
 * The field name and the id name differ, so searching the layout for the field name finds nothing.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Compact community guidelines section: its text.
 */
public final class BodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  private BodyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyBinding bind(@NonNull View rootView) {
    int id;
    // A missing bodyLabel child breaks to the throw below, whose message carries the resource name
    // bodyLabel, not label.
    missingId: {
      id = ResourceIds.bodyLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new BodyBinding((ConstraintLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

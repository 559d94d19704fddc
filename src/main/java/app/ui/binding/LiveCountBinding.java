/*
 * Binds the count label of a live row, held under a ConstraintLayout root, so callers can set the
 * count text without a lookup of their own.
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
 * Live row: the comment count label.
 */
public final class LiveCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countLabel;

  private LiveCountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView countLabel) {
    this.rootView = rootView;
    this.countLabel = countLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.countLabel;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself, so the label ID must sit on a child.
      AppCompatTextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      return new LiveCountBinding((ConstraintLayout) rootView, countLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a sort bar whose ConstraintLayout root holds a SortSpinner and a label, exposing the root
 * again as container. HeaderBinding.bind calls bind with the view it finds under the sortBar id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.view.SortSpinner;

import app.res.ResourceIds;

public final class SortBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final SortSpinner sortSpinner;

  private SortBarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final AppCompatTextView label,
      @NonNull final SortSpinner sortSpinner) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.sortSpinner = sortSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortBarBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      // sortSpinner is checked before sortLabel, so when both are missing the error names
      // sortSpinner.
      id = ResourceIds.sortSpinner;
      final SortSpinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = ResourceIds.sortLabel;
      final AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // container is passed as both rootView and container, so getRoot and the container field
      // return the same object.
      return new SortBarBinding(container, container, label, sortSpinner);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

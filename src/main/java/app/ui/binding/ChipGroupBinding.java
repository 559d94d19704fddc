/*
 * Wraps a layout whose ConstraintLayout root holds a ChipGroup and a HorizontalScrollView. inflate
 * builds the view tree from LayoutRes.chipGroup and passes it to bind. bind looks up each child by
 * id and builds the binding only when both are found; otherwise it throws with the resource name
 * of the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ChipGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ChipGroupBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ChipGroup chipGroup, @NonNull final HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGroupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root itself rather than parent, and
    // the root is added to parent by hand below. When attachToParent is true, parent must not be
    // null because addView is called on it.
    final View root = inflater.inflate(LayoutRes.chipGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipGroupBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // chipGroup is checked before chipScrollView, so when both are missing the error names
      // chipGroup.
      id = ResourceIds.chipGroup;
      final ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ResourceIds.chipScrollView;
      final HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ChipGroupBinding((ConstraintLayout) rootView,chipGroup, scrollView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

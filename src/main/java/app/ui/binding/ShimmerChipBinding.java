/*
 * Binds a layout whose root is a ShimmerFrameLayout wrapping a Chip. inflate creates the tree from
 * LayoutRes.shimmerChip and passes it to bind. After finding the chip, bind exposes the root both
 * through getRoot and as the shimmer field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ShimmerChipBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final Chip chip;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ShimmerChipBinding(@NonNull final ShimmerFrameLayout rootView, @NonNull final Chip chip,
      @NonNull final ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.chip = chip;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerChipBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back. When attachToParent is true, parent
    // must be non-null for addView.
    final View root = inflater.inflate(LayoutRes.shimmerChip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerChipBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // chip is the only required id, so its resource name is the only one the exception can
      // carry.
      id = ResourceIds.chip;
      final Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The cast runs only after the chip is found. A root of another type throws
      // ClassCastException here.
      final ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;
      // The same instance fills rootView and shimmer.
      return new ShimmerChipBinding(shimmer, chip,  shimmer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

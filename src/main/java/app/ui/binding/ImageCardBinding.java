package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Binds a card from two included layouts: countContainer through ImageTextBinding and ratingContainer through
 * ThumbnailBinding.
 */
public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThumbnailBinding ratingContainer;

  @NonNull
  public final ImageTextBinding countContainer;

  private ImageCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ThumbnailBinding ratingContainer, @NonNull final ImageTextBinding countContainer) {
    this.rootView = rootView;
    this.ratingContainer = ratingContainer;
    this.countContainer = countContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The countContainer is fully bound before ratingContainer is looked up. Anything the nested bind throws
      // precedes a missing ratingContainer error.
      id = ResourceIds.thumbnail;
      final View thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }
      final ImageTextBinding countContainer = ImageTextBinding.bind(thumbnailView);

      id = ResourceIds.details;
      final View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      final ThumbnailBinding ratingContainer = ThumbnailBinding.bind(detailsView);

      // The cast runs last. A root that is not a ConstraintLayout throws ClassCastException only
      // after both nested binds succeed.
      return new ImageCardBinding((ConstraintLayout) rootView,ratingContainer, countContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

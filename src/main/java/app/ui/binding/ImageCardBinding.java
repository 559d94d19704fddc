package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Binds a card from two included layouts: thumbnail through ImageTextBinding and details through
 * ThumbnailBinding.
 */
public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThumbnailBinding details;

  @NonNull
  public final ImageTextBinding thumbnail;

  private ImageCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ThumbnailBinding details, @NonNull final ImageTextBinding thumbnail) {
    this.rootView = rootView;
    this.details = details;
    this.thumbnail = thumbnail;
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
      // The thumbnail is fully bound before details is looked up. Anything the nested bind throws
      // precedes a missing details error.
      id = ResourceIds.thumbnail;
      final View thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }
      final ImageTextBinding thumbnail = ImageTextBinding.bind(thumbnailView);

      id = ResourceIds.details;
      final View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      final ThumbnailBinding details = ThumbnailBinding.bind(detailsView);

      // The cast runs last. A root that is not a ConstraintLayout throws ClassCastException only
      // after both nested binds succeed.
      return new ImageCardBinding((ConstraintLayout) rootView,details, thumbnail);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

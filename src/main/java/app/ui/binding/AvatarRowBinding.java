package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Binds an avatar image with its caption and corner badge under a ConstraintLayout root.
 */
public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final ImageView cornerBadge;

  @NonNull
  public final ImageView image;

  /**
   * image and cornerBadge are both ImageViews, so swapping them still compiles. The order must
   * match the call in bind.
   */
  private AvatarRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView caption, @NonNull final ImageView cornerBadge,
      @NonNull final ImageView image) {
    this.rootView = rootView;
    this.caption = caption;
    this.cornerBadge = cornerBadge;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checked in the order image, caption, badge. The first missing one is named in the error.
      id = ResourceIds.avatarImage;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.avatarCaption;
      final AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.avatarBadge;
      final ImageView cornerBadge = ViewBindings.findChildViewById(rootView, id);
      if (cornerBadge == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass.
      return new AvatarRowBinding((ConstraintLayout) rootView,caption, cornerBadge, image);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binds an avatar avatarImage with its avatarInitials and corner badge under a ConstraintLayout root.
 */
public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView avatarInitials;

  @NonNull
  public final ImageView avatarOnlineIndicator;

  @NonNull
  public final ImageView avatarImage;

  /**
   * avatarImage and avatarOnlineIndicator are both ImageViews, so swapping them still compiles. The order must
   * match the call in bind.
   */
  private AvatarRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView avatarInitials, @NonNull final ImageView avatarOnlineIndicator,
      @NonNull final ImageView avatarImage) {
    this.rootView = rootView;
    this.avatarInitials = avatarInitials;
    this.avatarOnlineIndicator = avatarOnlineIndicator;
    this.avatarImage = avatarImage;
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
      // Checked in the order avatarImage, avatarInitials, badge. The first missing one is named in the error.
      id = ResourceIds.avatarImage;
      final ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarCaption;
      final AppCompatTextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitials == null) {
        break missingId;
      }

      id = ResourceIds.avatarBadge;
      final ImageView avatarOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (avatarOnlineIndicator == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass.
      return new AvatarRowBinding((ConstraintLayout) rootView,avatarInitials, avatarOnlineIndicator, avatarImage);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

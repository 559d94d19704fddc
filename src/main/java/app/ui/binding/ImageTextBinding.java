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
 * Binds an dropIcon and its countText under a ConstraintLayout root.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropIcon;

  @NonNull
  public final AppCompatTextView countText;

  private ImageTextBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView dropIcon,
      @NonNull final AppCompatTextView countText) {
    this.rootView = rootView;
    this.dropIcon = dropIcon;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The dropIcon is checked first, so when both views are missing the error names the dropIcon id.
      id = ResourceIds.icon;
      final ImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      id = ResourceIds.iconLabel;
      final AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. Any other root type throws
      // ClassCastException.
      return new ImageTextBinding((ConstraintLayout) rootView,dropIcon, countText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

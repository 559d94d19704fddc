/*
 * Binds a LinearLayout-rooted item holding a text label and an image. Only bind is offered; it
 * finds the label first, then the image under ResourceIds.ratingBar, and throws with the name of
 * the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class RatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ImageView image;

  private RatingItemBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView label,
      @NonNull ImageView image) {
    this.root = root;
    this.label = label;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ratingLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.ratingBar;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast last, so both missing-child cases are reported before a root of the wrong
      // type would throw ClassCastException.
      return new RatingItemBinding((LinearLayout) rootView, label, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

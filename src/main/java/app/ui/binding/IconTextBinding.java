/*
 * Binds a ConstraintLayout with an image and a label text, checking the image first. bind throws a
 * NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic lookup casts to ImageView when it assigns the result, so a view of another type
   * under iconTextImage throws ClassCastException rather than being treated as absent.
   */
  @NonNull
  public final ImageView progressView;

  @NonNull
  public final AppCompatTextView top;

  private IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView progressView,
      @NonNull AppCompatTextView top) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.iconTextImage;
      ImageView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.iconTextLabel;
      AppCompatTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // This constructor call is reached only when both the image and the label are non-null.
      return new IconTextBinding((ConstraintLayout) rootView, progressView, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

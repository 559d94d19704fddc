/*
 * Binds a ConstraintLayout root to its one image child, so callers reach the image view directly
 * through imageView. CommentBinding builds this binding from its imageContentLayout child.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Image content of a comment.
 */
public final class CommentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  private CommentImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image child carries the id contentImage, not imageView. If it is missing, bind stops
      // with a NullPointerException carrying that resource name.
      id = ResourceIds.contentImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing a different layout type throws instead of
      // binding.
      return new CommentImageBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

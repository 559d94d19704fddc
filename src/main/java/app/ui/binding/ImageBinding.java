/*
 * Wraps a layout that consists of a single ImageView, exposed as both root and image. inflate
 * builds it detached and optionally attaches it. bind only casts the view and looks up no
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private ImageBinding(@NonNull ImageView root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, even though the parameter
    // is marked non-null. A view that is not an ImageView fails on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageBinding((ImageView) rootView, (ImageView) rootView);
  }
}

/*
 * Binds a layout whose root is an appcompat Toolbar containing an image and a title text view,
 * keeping the root under both root and toolbar. Only bind is offered; it casts the root, then
 * finds the image and then the title.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  private ToolbarBinding(@NonNull Toolbar root, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView title) {
    this.root = root;
    this.toolbar = toolbar;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a Toolbar fails with
      // ClassCastException before a missing image or title can be reported.
      Toolbar toolbar = (Toolbar) rootView;

      id = ResourceIds.toolbarImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.toolbarTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, toolbar, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

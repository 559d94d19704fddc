/*
 * Holds typed references to the image, title and domain views of a link preview whose root must be
 * a ConstraintLayout. bind resolves the three children in that fixed order and builds the holder
 * only after all are found. A caller therefore gets every field non-null, or an exception naming
 * the first missing ID.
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

/**
 * Link preview of a comment: image, title and domain.
 */
public final class LinkPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView domain;

  private LinkPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull AppCompatTextView title, @NonNull AppCompatTextView domain) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.domain = domain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break names exactly the view that was null: with
    // image and title present but domain absent, the message names the domain ID.
    missingId: {
      id = ResourceIds.linkImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.linkTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.linkDomain;
      AppCompatTextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new LinkPreviewBinding((ConstraintLayout) rootView, image, title, domain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

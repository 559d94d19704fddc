/*
 * Binds a ConstraintLayout holding an icon and a caption text. HeaderFooterBinding uses it for its
 * nested section.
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

public final class IconCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView start;

  @NonNull
  public final AppCompatTextView top;

  private IconCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView start,
      @NonNull AppCompatTextView top) {
    this.rootView = rootView;
    this.start = start;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconCaptionBinding bind(@NonNull View rootView) {
    int id;
    // If captionIcon is found and captionLabel is not, id is captionLabel at the break and the
    // exception names it.
    missingId: {
      id = ResourceIds.captionIcon;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = ResourceIds.captionLabel;
      AppCompatTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // When called from HeaderFooterBinding, rootView is the headerFooterIconCaption child, so
      // that child must be a ConstraintLayout or this cast throws.
      return new IconCaptionBinding((ConstraintLayout) rootView, start, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout holding a text view and an image, looked up in that order. The first view
 * not found is named in a NullPointerException, and a root that is not a FrameLayout fails the
 * cast when the result is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FrameBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView top;

  @NonNull
  public final AppCompatTextView start;

  private FrameBadgeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView start,
      @NonNull ImageView top) {
    this.rootView = rootView;
    this.start = start;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBadgeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so when both views are absent the message names the text, since
    // it is checked first.
    missingId: {
      id = ResourceIds.badgeText;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new FrameBadgeBinding((FrameLayout) rootView, start, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

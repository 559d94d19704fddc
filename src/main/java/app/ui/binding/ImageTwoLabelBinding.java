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
 * Binding for a ConstraintLayout root with one image and two text views, all required.
 */
public final class ImageTwoLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout end;

  @NonNull
  public final ImageView top;

  @NonNull
  public final AppCompatTextView start;

  @NonNull
  public final AppCompatTextView bottom;

  private ImageTwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout end,
      @NonNull ImageView top, @NonNull AppCompatTextView start, @NonNull AppCompatTextView bottom) {
    this.rootView = rootView;
    this.end = end;
    this.top = top;
    this.start = start;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTwoLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // lookup runs. end then refers to the root.
      ConstraintLayout end = ((ConstraintLayout) rootView);

      id = ResourceIds.twoLabelImage;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // If any lookup fails, no binding is created. The exception names the first missing id in
      // the order image, first text, second text.
      id = ResourceIds.twoLabelFirstText;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = ResourceIds.twoLabelSecondText;
      AppCompatTextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      return new ImageTwoLabelBinding((ConstraintLayout) rootView, end, top, start, bottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout root with one text view looked up under linearLabelText, the same id that
 * LinearLabelBinding reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LinearHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView start;

  private LinearHintBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView start) {
    this.rootView = rootView;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearHintBinding bind(@NonNull View rootView) {
    int id;
    // If the text is absent, the exception names linearLabelText, and the root type is never
    // checked in that case.
    missingId: {
      id = ResourceIds.linearLabelText;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after the text
      // was found.
      return new LinearHintBinding((LinearLayout) rootView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout root to its single text child, found under linearLabelText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LinearLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView start;

  private LinearLabelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView start) {
    this.rootView = rootView;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLabelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the one failure path share the message code; breaking out leaves id
    // at linearLabelText.
    missingId: {
      id = ResourceIds.linearLabelText;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root type, and it runs last.
      return new LinearLabelBinding((LinearLayout) rootView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

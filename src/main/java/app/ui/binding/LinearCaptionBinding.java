/*
 * Binds a LinearLayout root with one text view found under linearCaptionText, throwing a
 * NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LinearCaptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView start;

  private LinearCaptionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView start) {
    this.rootView = rootView;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearCaptionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id is always linearCaptionText whenever the break is taken.
    missingId: {
      id = ResourceIds.linearCaptionText;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a missing text is reported before a wrong
      // root type.
      return new LinearCaptionBinding((LinearLayout) rootView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

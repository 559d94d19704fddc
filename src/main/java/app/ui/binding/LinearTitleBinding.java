/*
 * Binds a LinearLayout root and its text view found under labelText, and also exposes the root as
 * content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LinearTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView start;

  private LinearTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull AppCompatTextView start) {
    this.rootView = rootView;
    this.content = content;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if the text is present; content and rootView then hold the same
      // object.
      LinearLayout content = ((LinearLayout) rootView);

      // labelText is the same id that CardLabelBinding reads for its text view.
      id = ResourceIds.labelText;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new LinearTitleBinding((LinearLayout) rootView, content, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

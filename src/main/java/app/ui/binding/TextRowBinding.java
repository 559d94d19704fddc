/*
 * Exposes the single text view of a LinearLayout-rooted row, found under ResourceIds.titleText.
 * Only bind is offered, so the caller passes a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Single-viewsLabelTextView row under a LinearLayout root. FlipperBinding binds its empty section with it.
 */
public final class TextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView viewsLabelTextView;

  private TextRowBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView viewsLabelTextView) {
    this.root = root;
    this.viewsLabelTextView = viewsLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.titleText;
      // The field name differs from the id searched: the view comes from ResourceIds.titleText,
      // the same id TypingIndicatorBinding looks up for its countLabelTextView.
      AppCompatTextView viewsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsLabelTextView == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing title view is reported before a root that is not
      // a LinearLayout.
      return new TextRowBinding((LinearLayout) rootView, viewsLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single text view of a read-only notice under a LinearLayout root, so the notice text
 * can be set through landazoCoreTextview.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Read-only notice of the conversation screen.
 */
public final class ReadOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landazoCoreTextview;

  private ReadOnlyBinding(@NonNull LinearLayout rootView, @NonNull TextView landazoCoreTextview) {
    this.rootView = rootView;
    this.landazoCoreTextview = landazoCoreTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.landazoCoreTextview;
      // A null lookup leaves id at landazoCoreTextview's ID, which the error path below converts
      // to a resource name.
      TextView landazoCoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the text view has
      // been found.
      return new ReadOnlyBinding((LinearLayout) rootView, landazoCoreTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

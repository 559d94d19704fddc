/*
 * Binds a live header whose only required child is an included count row. It nests that row's own
 * binding, so callers reach the row's label through liveLayout.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Live header of the conversation: the count row.
 */
public final class LiveHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveCountBinding liveLayout;

  private LiveHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LiveCountBinding liveLayout) {
    this.rootView = rootView;
    this.liveLayout = liveLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.liveLayout;
      // The included row is first found as a plain View by its include ID, then handed to
      // LiveCountBinding.bind, which looks up the row's label.
      View liveLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (liveLayoutView == null) {
        break missingId;
      }
      // If the row lacks its label, the exception thrown by LiveCountBinding.bind leaves this
      // method directly and names the inner label ID, not liveLayout.
      LiveCountBinding liveLayout = LiveCountBinding.bind(liveLayoutView);

      return new LiveHeaderBinding((ConstraintLayout) rootView, liveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

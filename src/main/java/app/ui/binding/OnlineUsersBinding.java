/*
 * Binds the viewing-count text of an online-users row under a LinearLayout root; PriceBinding
 * nests this binding for its included row.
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
 * Online viewers: the count of users viewing.
 */
public final class OnlineUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvViewingCount;

  private OnlineUsersBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvViewingCount) {
    this.rootView = rootView;
    this.tvViewingCount = tvViewingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.tvViewingCount;
      // The lookup walks the root's descendants, so the count view may sit at any depth below the
      // root, but it cannot be the root itself.
      AppCompatTextView tvViewingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewingCount == null) {
        break missingId;
      }

      return new OnlineUsersBinding((LinearLayout) rootView, tvViewingCount);
    }
    // Reached only by the break above, since a found view returns earlier; the ID is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

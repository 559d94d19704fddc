/*
 * Wraps an existing LinearLayout tree and exposes its single TextView found under
 * ResourceIds.tvEmptyMessage; there is no inflate, so the caller supplies the tree and keeps it
 * alive.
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
 * Empty-conversation state: the message shown instead of the comment list.
 */
public final class EmptyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyMessage;

  private EmptyMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the exception path can only ever name ResourceIds.tvEmptyMessage; the
    // LinearLayout cast runs only after that view is found, so a wrong root type shows up as
    // ClassCastException.
    missingId: {
      id = ResourceIds.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      return new EmptyMessageBinding((LinearLayout) rootView, tvEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

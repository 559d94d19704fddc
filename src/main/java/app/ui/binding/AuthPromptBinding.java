/*
 * Binds a LinearLayout root to its title text view, so callers set the prompt text through
 * tvAuthTitle. The constructor is private, so bind is the only way to build one.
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
 * Login prompt shown on the conversation screen.
 */
public final class AuthPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAuthTitle;

  private AuthPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAuthTitle) {
    this.rootView = rootView;
    this.tvAuthTitle = tvAuthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPromptBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup sits in a labelled block, so a missing title skips the constructor and
    // falls through to the throw, which names the id through getResourceName.
    missingId: {
      id = ResourceIds.tvAuthTitle;
      TextView tvAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTitle == null) {
        break missingId;
      }

      return new AuthPromptBinding((LinearLayout) rootView, tvAuthTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout-rooted layout holding a VoteBubble and a CheckableImageButton. inflate
 * builds the tree detached, optionally adds it to parent, and passes the root to bind. bind finds
 * the bubble and then the button, throwing with the name of the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.view.CheckableImageButton;
import landaZo.core.view.rankview.VoteBubble;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class VoteBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final VoteBubble bubble;

  @NonNull
  public final CheckableImageButton button;

  private VoteBubbleBinding(@NonNull FrameLayout root, @NonNull VoteBubble bubble,
      @NonNull CheckableImageButton button) {
    this.root = root;
    this.bubble = bubble;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoteBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for binding. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.voteBubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.voteBubble;
      VoteBubble bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = ResourceIds.voteButton;
      CheckableImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast follows both lookups, so a missing bubble or button is reported before a root
      // that is not a FrameLayout.
      return new VoteBubbleBinding((FrameLayout) rootView, bubble, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

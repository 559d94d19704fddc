/*
 * Binds a layout whose ConstraintLayout root holds a single FragmentContainerView, with no
 * separate field for the root. inflate builds the tree from LayoutRes.fragmentHost. bind checks
 * the fragmentContainer id and throws with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentHostBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so addView is never reached.
    return inflate( inflater,  null, false);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. When attachToParent is true, parent
    // must be non-null for the addView that follows.
    final View root = inflater.inflate(LayoutRes.fragmentHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.fragmentContainer;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHostBinding((ConstraintLayout) rootView,fragmentContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

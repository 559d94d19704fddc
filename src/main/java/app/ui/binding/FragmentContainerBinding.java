/*
 * Binds a layout whose ConstraintLayout root contains one FragmentContainerView. The one-argument
 * inflate delegates with no parent and no attachment. The three-argument inflate builds the tree
 * from LayoutRes.fragmentContainer and passes it to bind. bind requires only the fragmentContainer
 * id, and it exposes the root both through getRoot and as the container field.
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

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentContainerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to take layout params from, and
    // attachToParent false keeps addView from being called on null.
    return inflate( inflater,  null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. Attaching, when requested,
    // is done by addView, and that call requires a non-null parent.
    final View root = inflater.inflate(LayoutRes.fragmentContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // fragmentContainer is the only id checked, so it is the only name the exception can carry.
      id = ResourceIds.fragmentContainer;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast happens after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      // The same object fills both rootView and container.
      return new FragmentContainerBinding(container, container, fragmentContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

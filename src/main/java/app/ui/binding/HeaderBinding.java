/*
 * Binds a header whose ConstraintLayout root contains an included toolbar, an included sort bar
 * and an optional divider. bind wraps the toolbar with ToolbarBinding.bind and the sort bar with
 * SortBarBinding.bind as soon as each is found. Only the toolbar and sortBar ids can end in this
 * method's exception; divider is simply null when absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SortBarBinding sortBar;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The divider field is null whenever the layout has no view with the divider id, so callers must
   * check before using it.
   */
  @Nullable
  public final View divider;

  private HeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final SortBarBinding sortBar,
      @NonNull final ToolbarBinding toolbar, @Nullable final View divider) {
    this.rootView = rootView;
    this.container = container;
    this.sortBar = sortBar;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = ResourceIds.toolbar;
      final View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the sortBar lookup, so anything it throws comes before a
      // missing sortBar error.
      final ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.sortBar;
      final View sortBarView = ViewBindings.findChildViewById(rootView, id);
      if (sortBarView == null) {
        break missingId;
      }
      // SortBarBinding.bind casts the found view to ConstraintLayout and requires sortSpinner and
      // then sortLabel inside it.
      final SortBarBinding sortBar = SortBarBinding.bind(sortBarView);

      // Optional view; may be null.
      final View divider = ViewBindings.findChildViewById(rootView, ResourceIds.divider);

      // container is passed as both rootView and container, so getRoot and the container field are
      // the same object.
      return new HeaderBinding(container, container, sortBar, toolbar,  divider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

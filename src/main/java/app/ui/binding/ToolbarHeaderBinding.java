/*
 * Binds a Toolbar root holding a close icon and a title text, and also exposes the root as end.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Toolbar with one icon and a text.
 */
public final class ToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Icon found under toolbarSecondIcon.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final Toolbar end;

  @NonNull
  public final AppCompatTextView start;

  private ToolbarHeaderBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView closeButton,
      @NonNull Toolbar end, @NonNull AppCompatTextView start) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.end = end;
    this.start = start;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.toolbarSecondIcon;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups: a missing icon is reported before the root type is
      // checked, but a wrong root type throws before toolbarTitle is looked up.
      Toolbar end = ((Toolbar) rootView);

      id = ResourceIds.toolbarTitle;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // end and the recast rootView are the same object, passed as the constructor's rootView and
      // end respectively.
      return new ToolbarHeaderBinding(end, closeButton, (Toolbar) rootView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a Toolbar root holding two icons and a title text, and keeps the root in end as well.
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

public final class ToolbarTwoIconBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar end;

  @NonNull
  public final AppCompatImageView start;

  @NonNull
  public final AppCompatImageView top;

  @NonNull
  public final AppCompatTextView bottom;

  /**
   * Parameters come in the order rootView, start, top, end, bottom, which matches the call in bind
   * but not the order in which the fields are declared.
   */
  private ToolbarTwoIconBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView start,
      @NonNull AppCompatImageView top, @NonNull Toolbar end, @NonNull AppCompatTextView bottom) {
    this.rootView = rootView;
    this.start = start;
    this.top = top;
    this.end = end;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTwoIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go first icon, second icon, then the root cast, then the title. For example, with
      // both icons present and toolbarTitle absent, id ends on toolbarTitle and the message names
      // it.
      id = ResourceIds.toolbarFirstIcon;
      AppCompatImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = ResourceIds.toolbarSecondIcon;
      AppCompatImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      Toolbar end = ((Toolbar) rootView);

      id = ResourceIds.toolbarTitle;
      AppCompatTextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // rootView and end point to the same Toolbar.
      return new ToolbarTwoIconBinding((Toolbar) rootView, start, top, end, bottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

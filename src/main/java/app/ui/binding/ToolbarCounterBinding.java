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
 * Binding for a Toolbar root with an icon and a text view. The root also serves as end.
 */
public final class ToolbarCounterBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar end;

  @NonNull
  public final AppCompatTextView start;

  @NonNull
  public final AppCompatImageView top;

  private ToolbarCounterBinding(@NonNull Toolbar rootView, @NonNull Toolbar end,
      @NonNull AppCompatTextView start, @NonNull AppCompatImageView top) {
    this.rootView = rootView;
    this.end = end;
    this.start = start;
    this.top = top;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the text, so when both are missing the exception names
      // toolbarFirstIcon.
      id = ResourceIds.toolbarFirstIcon;
      AppCompatImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      Toolbar end = ((Toolbar) rootView);

      id = ResourceIds.toolbarText;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The constructor order is root, end, start, top, which differs from the lookup order above.
      return new ToolbarCounterBinding((Toolbar) rootView, end, start, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

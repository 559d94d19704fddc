/*
 * Binds an existing Toolbar to its status text and close icon. bind looks up both by id and
 * throws, naming the first one missing; otherwise it returns a binding whose root is the Toolbar
 * itself. No inflate is provided, so the view must come from a layout that is already inflated.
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
 * Status screen toolbar: the status title and a close button.
 */
public final class StatusToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView landazoCoreToolbarClose;

  private StatusToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatTextView statusText, @NonNull AppCompatImageView landazoCoreToolbarClose) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.landazoCoreToolbarClose = landazoCoreToolbarClose;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusToolbarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block can name it.
    int id;
    missingId: {
      id = ResourceIds.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Looked up only after statusText is found; if both are missing, the message names
      // statusText.
      id = ResourceIds.landazoCoreToolbarClose;
      AppCompatImageView landazoCoreToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreToolbarClose == null) {
        break missingId;
      }

      // The root must be a Toolbar, or the cast throws.
      return new StatusToolbarBinding((Toolbar) rootView, statusText, landazoCoreToolbarClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

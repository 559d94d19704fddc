package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Binds a LinearLayout row holding a label and a btnRetry.
 */
public final class ButtonRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatButton btnRetry;

  private ButtonRowBinding2(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView label, @NonNull final AppCompatButton btnRetry) {
    this.rootView = rootView;
    this.label = label;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding2 bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The btnRetry is looked up before the label, although the constructor takes the label first.
      // When both are missing, the btnRetry id is reported.
      id = ResourceIds.rowButton;
      final AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = ResourceIds.rowLabel;
      final AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ButtonRowBinding2((LinearLayout) rootView, label, btnRetry);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

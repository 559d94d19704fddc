/*
 * Wraps an existing ConstraintLayout tree and exposes two buttons and a progress bar as final
 * fields. bind checks the ids in the order submit, cancel, progress bar and stops at the first one
 * not found, so only a tree holding all three yields an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Submit and cancel buttons with a progress bar shown while a submit runs.
 */
public final class ControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  private ControlsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnCancel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ResourceIds.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Looked up last; if both buttons exist but this view does not, id still holds
      // ResourceIds.controlsProgressBar when the block exits, and the exception names that id.
      id = ResourceIds.controlsProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; a root that is not a ConstraintLayout
      // throws ClassCastException here, after all child lookups have passed.
      return new ControlsBinding((ConstraintLayout) rootView, btnSubmit, btnCancel, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

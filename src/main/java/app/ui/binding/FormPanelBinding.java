/*
 * Binds a form panel with a nested controls section, a button and an EditText under a
 * ConstraintLayout root. bind throws a NullPointerException naming the first required id it does
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FormPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Binding for the formControls child; the constructor takes it as start and stores it here.
   */
  @NonNull
  public final ControlsBinding end;

  @NonNull
  public final EditText top;

  private FormPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ControlsBinding start,
      @NonNull AppCompatButton button, @NonNull EditText top) {
    this.rootView = rootView;
    this.end = start;
    this.button = button;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The controls lookup passes its id directly rather than through id, so the failure path
      // below sets id afterwards to report it.
      View start = ViewBindings.findChildViewById(rootView, ResourceIds.formControls);
      if (start != null) {
        // ControlsBinding.bind runs before the button and input lookups, so a view missing inside
        // the controls section is reported from there first.
        ControlsBinding binding_start = ControlsBinding.bind(start);
        id = ResourceIds.formButton;
        AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
          break missingId;
        }

        id = ResourceIds.formInput;
        EditText top = ViewBindings.findChildViewById(rootView, id);
        if (top == null) {
          break missingId;
        }

        return new FormPanelBinding((ConstraintLayout) rootView, binding_start, button, top);
      }
      // This line is reached only when the controls view is absent; the button and input lookups
      // skip it because their breaks leave the whole labelled block.
      id = ResourceIds.formControls;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

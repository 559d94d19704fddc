/*
 * Builds the report screen's view holder, either by inflation or from an existing root, and joins
 * direct views with three nested bindings: the toolbar, the free-text input and the controls. bind
 * resolves the submit container, toolbar, description, reasons list, input and controls in that
 * order, binding each included layout as soon as it is found. The first missing view, at either
 * level, stops the method with an exception naming that view's resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Report screen: reasons list, optional free text and the submit/cancel controls.
 */
public final class ReportReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout reportReasonsSubmitContainer;

  @NonNull
  public final ReportToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReportInputBinding input;

  @NonNull
  public final ControlsBinding controls;

  private ReportReasonsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout reportReasonsSubmitContainer, @NonNull ReportToolbarBinding toolbar, @NonNull AppCompatTextView tvDescription, @NonNull RecyclerView recyclerView, @NonNull ReportInputBinding input, @NonNull ControlsBinding controls) {
    this.rootView = rootView;
    this.reportReasonsSubmitContainer = reportReasonsSubmitContainer;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.recyclerView = recyclerView;
    this.input = input;
    this.controls = controls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent: the result is not attached, and its root has no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the returned view is this layout's root, which
    // bind needs; with true, the inflater would return parent instead.
    View root = inflater.inflate(LayoutRes.reportReasons, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; a layout missing a child
      // is attached before bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportReasonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.reportReasonsSubmitContainer;
      ConstraintLayout reportReasonsSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonsSubmitContainer == null) {
        break missingId;
      }

      id = ResourceIds.reportToolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ReportToolbarBinding.bind then checks the toolbar's back, title and close views; a missing
      // one throws from there, before the description below is looked up.
      ReportToolbarBinding toolbar = ReportToolbarBinding.bind(toolbarView);

      id = ResourceIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ResourceIds.reportReasonsList;
      // The reasons list is only located here; this class sets no adapter or layout manager on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.reportInput;
      View inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      // ReportInputBinding.bind requires both the text field and its length counter inside the
      // included input view.
      ReportInputBinding input = ReportInputBinding.bind(inputView);

      id = ResourceIds.reportControls;
      View controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }
      // The controls include is passed to ControlsBinding.bind, and any exception it throws passes
      // through unchanged.
      ControlsBinding controls = ControlsBinding.bind(controlsView);

      return new ReportReasonsBinding((ConstraintLayout) rootView, reportReasonsSubmitContainer, toolbar, tvDescription, recyclerView, input, controls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

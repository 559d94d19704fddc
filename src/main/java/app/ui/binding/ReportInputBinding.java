/*
 * Binds a report's free-text field and its length counter under a ConstraintLayout root;
 * ReportReasonsBinding nests this binding for its input include. bind finds the EditText first,
 * then the counter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Free-text field of a report with its length counter.
 */
public final class ReportInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatTextView tvInputLength;

  private ReportInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput, @NonNull AppCompatTextView tvInputLength) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvInputLength = tvInputLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.etInput;
      // The result is cast to EditText at this assignment, so a view of another class under this
      // ID throws ClassCastException instead of taking the missing-view path.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ResourceIds.tvInputLength;
      AppCompatTextView tvInputLength = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      // Both fields are set only here and together, so no holder exists with the field found but
      // the counter missing.
      return new ReportInputBinding((ConstraintLayout) rootView, etInput, tvInputLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

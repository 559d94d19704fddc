/*
 * Binds the report reason row that also shows a description, and exposes its three child views as
 * typed fields. inflate always inflates without attaching, adds the root to the parent when asked,
 * and hands the root to bind. bind checks the radio button, title and description in that order
 * and reports only the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Report reason row: radio button, title and description.
 */
public final class ReportItemTitleWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  private ReportItemTitleWithDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemTitleWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemTitleWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards still gives the row layout params from a
    // non-null parent, and returns the row's own root, which bind needs. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutRes.reportItemTitleWithDescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemTitleWithDescriptionBinding bind(@NonNull View rootView) {
    // This is updated before each lookup. For example, when the title is found but the description
    // is not, it ends as reportItemDescription, and that name goes into the message.
    int id;
    missingId: {
      id = ResourceIds.reportRadioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ResourceIds.reportItemTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.reportItemDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ReportItemTitleWithDescriptionBinding((ConstraintLayout) rootView, radioButton, tvTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

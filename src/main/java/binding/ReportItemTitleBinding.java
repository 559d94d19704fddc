/*
 * Binds the report reason row layout to typed view fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by ID in turn and throws if
 * one is absent, so a returned binding always has every field set.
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
 * Report reason row: radio button and title.
 */
public final class ReportItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ReportItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached, then added by hand when asked. So attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.reportItemTitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemTitleBinding bind(@NonNull View rootView) {
    // This holds the ID being looked up, so after a break it names the missing view for the
    // exception.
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReportItemTitleBinding((ConstraintLayout) rootView, radioButton, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

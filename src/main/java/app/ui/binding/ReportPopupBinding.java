/*
 * Builds the report popup's view holder, either by inflating the popup layout or by binding an
 * already inflated root. Both inflate overloads funnel into bind, which resolves nine required
 * child views in a fixed order and returns only once all are present. A missing child ends binding
 * with an exception naming its resource ID, so the holder is never partly filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Report popup: thank-you or cancel-report card with its buttons.
 */
public final class ReportPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout reportPopup;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPopup;

  @NonNull
  public final AppCompatTextView reportReasonsPopupScreenTvTitle;

  @NonNull
  public final AppCompatTextView reportReasonsPopupScreenTvDescription;

  @NonNull
  public final AppCompatButton btnContinueReporting;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final LinearLayout btnCancelReport;

  @NonNull
  public final AppCompatTextView btnCancel;

  private ReportPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout reportPopup, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPopup, @NonNull AppCompatTextView reportReasonsPopupScreenTvTitle, @NonNull AppCompatTextView reportReasonsPopupScreenTvDescription, @NonNull AppCompatButton btnContinueReporting, @NonNull AppCompatButton btnGotIt, @NonNull LinearLayout btnCancelReport, @NonNull AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.reportPopup = reportPopup;
    this.ivClose = ivClose;
    this.ivPopup = ivPopup;
    this.reportReasonsPopupScreenTvTitle = reportReasonsPopupScreenTvTitle;
    this.reportReasonsPopupScreenTvDescription = reportReasonsPopupScreenTvDescription;
    this.btnContinueReporting = btnContinueReporting;
    this.btnGotIt = btnGotIt;
    this.btnCancelReport = btnCancelReport;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. When a parent is given, it is used only to build the root's layout params, and any
    // attachment is done separately below.
    View root = inflater.inflate(LayoutRes.reportPopup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    // bind runs after attaching, so a layout that lacks a child has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ReportPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.reportPopup;
      // reportPopup is a ConstraintLayout found below the root and distinct from rootView itself,
      // since the lookup never matches the root.
      ConstraintLayout reportPopup = ViewBindings.findChildViewById(rootView, id);
      if (reportPopup == null) {
        break missingId;
      }

      id = ResourceIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.ivPopup;
      AppCompatImageView ivPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivPopup == null) {
        break missingId;
      }

      id = ResourceIds.reportReasonsPopupScreenTvTitle;
      AppCompatTextView reportReasonsPopupScreenTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonsPopupScreenTvTitle == null) {
        break missingId;
      }

      id = ResourceIds.reportReasonsPopupScreenTvDescription;
      AppCompatTextView reportReasonsPopupScreenTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonsPopupScreenTvDescription == null) {
        break missingId;
      }

      id = ResourceIds.btnContinueReporting;
      AppCompatButton btnContinueReporting = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueReporting == null) {
        break missingId;
      }

      // Both buttons are required: a layout missing btnGotIt fails here even when
      // btnContinueReporting was found just above.
      id = ResourceIds.btnGotIt;
      AppCompatButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = ResourceIds.btnCancelReport;
      // btnCancelReport is a LinearLayout rather than a button, and its text child btnCancel is
      // looked up separately on the root next.
      LinearLayout btnCancelReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReport == null) {
        break missingId;
      }

      id = ResourceIds.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Title and description are both
      // AppCompatTextView, so swapping them would still compile and would bind each field to the
      // other's view.
      return new ReportPopupBinding((ConstraintLayout) rootView, reportPopup, ivClose, ivPopup, reportReasonsPopupScreenTvTitle, reportReasonsPopupScreenTvDescription, btnContinueReporting, btnGotIt, btnCancelReport, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

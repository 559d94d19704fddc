/*
 * Binds a report-screen toolbar whose root must be an androidx Toolbar, exposing its back image,
 * title text and close image. ReportReasonsBinding nests this binding; bind finds the three
 * children in order and throws naming the first one absent.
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
 * Report screen toolbar: back, title and close.
 */
public final class ReportToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView ivClose;

  private ReportToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView title, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.title = title;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.reportToolbarTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ivClose uses the same ResourceIds constant as the close image in ReportPopupBinding. Each
      // lookup is scoped to its own root, so the same ID in both layouts resolves separately.
      id = ResourceIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast to Toolbar, so a ConstraintLayout or any other root fails here even when
      // all three children exist.
      return new ReportToolbarBinding((Toolbar) rootView, ivBack, title, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout holding a plain view, a nested icon-and-caption section and a text
 * view, wrapping the section with IconCaptionBinding.bind. bind throws a NullPointerException
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class HeaderFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconCaptionBinding start;

  @NonNull
  public final AppCompatTextView top;

  /**
   * Found under headerFooterView and checked first; only its presence matters, so any View type is
   * accepted.
   */
  @NonNull
  public final View bottom;

  private HeaderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconCaptionBinding start, @NonNull AppCompatTextView top, @NonNull View bottom) {
    this.rootView = rootView;
    this.start = start;
    this.top = top;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.headerFooterView;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ResourceIds.headerFooterIconCaption;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The nested bind runs before the text lookup, so a child missing inside the section throws
      // from IconCaptionBinding before headerFooterText is checked.
      IconCaptionBinding binding_start = IconCaptionBinding.bind(start);
      id = ResourceIds.headerFooterText;
      AppCompatTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup has succeeded.
      return new HeaderFooterBinding((ConstraintLayout) rootView, binding_start, top, bottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted indicator made of a plain view, two text views and a TypingView
 * stored in the field progressBar. bind finds them in declaration order, and FlipperBinding uses
 * it for its status section. The first id not found is named in the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.view.typingview.TypingView;

import app.res.ResourceIds;

public final class TypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This field is typed only as View, so callers get no narrower class for the view under
   * ResourceIds.typingIndicatorView.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView countLabelTextView;

  @NonNull
  public final AppCompatTextView viewersLabelTextView;

  @NonNull
  public final TypingView progressBar;

  private TypingIndicatorBinding(@NonNull LinearLayout root, @NonNull View view,
      @NonNull AppCompatTextView countLabelTextView, @NonNull AppCompatTextView viewersLabelTextView,
      @NonNull TypingView progressBar) {
    this.root = root;
    this.view = view;
    this.countLabelTextView = countLabelTextView;
    this.viewersLabelTextView = viewersLabelTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TypingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.typingIndicatorView;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // countLabelTextView comes from ResourceIds.titleText and viewersLabelTextView from
      // ResourceIds.subtitleText; the field names do not follow the ids.
      id = ResourceIds.titleText;
      AppCompatTextView countLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (countLabelTextView == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      AppCompatTextView viewersLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewersLabelTextView == null) {
        break missingId;
      }

      id = ResourceIds.typingView;
      TypingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed, and the root is cast here, after
      // them.
      return new TypingIndicatorBinding((LinearLayout) rootView, view, countLabelTextView, viewersLabelTextView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

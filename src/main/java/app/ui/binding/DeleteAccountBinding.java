/*
 * Inflates or wraps a screen layout with a ConstraintLayout root and exposes an inner container, a
 * nested toolbar binding, a WebView and a progress bar. inflate builds the tree from
 * LayoutRes.deleteAccount and delegates to bind, which resolves the four children in order and
 * throws a NullPointerException naming the first id it cannot find. The single-argument inflate is
 * the same as passing a null parent and no attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Delete-account screen: a toolbar over the web page that runs the deletion, with a progress bar.
 */
public final class DeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found by id inside the root; it is a different view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout landazoCoreProfileContainer;

  @NonNull
  public final BackTitleToolbarBinding toolbar;

  @NonNull
  public final WebView landazoCoreWebView;

  @NonNull
  public final ProgressBar progressBar;

  private DeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout landazoCoreProfileContainer, @NonNull BackTitleToolbarBinding toolbar, @NonNull WebView landazoCoreWebView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.landazoCoreProfileContainer = landazoCoreProfileContainer;
    this.toolbar = toolbar;
    this.landazoCoreWebView = landazoCoreWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps root equal to the inflated layout, since
    // LayoutInflater returns the parent instead when it attaches itself; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.deleteAccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.landazoCoreProfileContainer;
      ConstraintLayout landazoCoreProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreProfileContainer == null) {
        break missingId;
      }

      id = ResourceIds.deleteAccountToolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar field holds the binding BackTitleToolbarBinding.bind builds from the found
      // view, not the view itself.
      BackTitleToolbarBinding toolbar = BackTitleToolbarBinding.bind(toolbarView);

      id = ResourceIds.landazoCoreWebView;
      WebView landazoCoreWebView = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreWebView == null) {
        break missingId;
      }

      id = ResourceIds.deleteAccountProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DeleteAccountBinding((ConstraintLayout) rootView, landazoCoreProfileContainer, toolbar, landazoCoreWebView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

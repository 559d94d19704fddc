/*
 * Binds a Toolbar root to its back image and its title text, so callers reach both without
 * searching the tree. The private constructor leaves bind as the only factory.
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
 * Toolbar with a back button and a title.
 */
public final class BackTitleToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BackTitleToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BackTitleToolbarBinding bind(@NonNull View rootView) {
    int id;
    // ivBack is looked up first, then tvTitle. A failure at either one leaves id on that view, so
    // the exception names exactly the view that is missing.
    missingId: {
      id = ResourceIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must itself be the Toolbar, because it is cast rather than
      // searched for.
      return new BackTitleToolbarBinding((Toolbar) rootView, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

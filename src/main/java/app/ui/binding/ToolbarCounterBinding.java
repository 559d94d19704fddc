/*
 * Binds a Toolbar root holding an icon and a title text. bind finds the icon, casts the root and
 * then finds the text, throwing a NullPointerException that names the first absent id.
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
 * Binding for a Toolbar root with an icon and a text view. The root also serves as toolbar.
 */
public final class ToolbarCounterBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Icon found under toolbarFirstIcon, the same id that ToolbarTwoIconBinding reads for its start
   * field.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  private ToolbarCounterBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCounterBinding bind(@NonNull View rootView) {
    int id;
    // If toolbarFirstIcon is absent, the root is never cast. If the icon is present but the root
    // is not a Toolbar, ClassCastException is thrown before toolbarText is checked.
    missingId: {
      id = ResourceIds.toolbarFirstIcon;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      Toolbar toolbar = ((Toolbar) rootView);

      id = ResourceIds.toolbarText;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The constructor order is root, toolbar, toolbarTitle, ivBack, which differs from the lookup order above.
      return new ToolbarCounterBinding((Toolbar) rootView, toolbar, toolbarTitle, ivBack);
    }
    // id here is toolbarFirstIcon or toolbarText, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

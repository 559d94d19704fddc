/*
 * Binds the view_shadow layout, whose root may be any View type and has no children bound. bind
 * only checks for null and wraps the view as given.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class ViewShadowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewShadowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShadowBinding bind(@NonNull View rootView) {
    // Needed because @NonNull is not enforced at run time. Without this check, a null root would
    // be stored and only surface later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewShadowBinding(rootView);
  }
}

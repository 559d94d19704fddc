/*
 * Binds the view_loading layout, whose root LinearLayout is also exposed as the loading field, so
 * getRoot and loading return the same view. bind looks up no child IDs, so it cannot fail on a
 * missing view.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loading;

  private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root itself is the loading view, and the cast throws
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout loading = (LinearLayout) rootView;

    return new ViewLoadingBinding((LinearLayout) rootView, loading);
  }
}

/*
 * Wraps the tab_root_fragment layout, whose root FrameLayout is also the tabRoot field. bind
 * therefore performs no child lookups. It only rejects a null root or fails the cast on a root of
 * another type.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class TabRootFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final FrameLayout tabRoot;

  private TabRootFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tabRoot) {
    this.rootView = rootView;
    this.tabRoot = tabRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_root_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRootFragmentBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so without this check a null root would become a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout tabRoot = (FrameLayout) rootView;

    return new TabRootFragmentBinding((FrameLayout) rootView, tabRoot);
  }
}

/*
 * Binds the world_fragment layout, whose root FrameLayout is exposed both by getRoot and as
 * worldTabRoot, so the two always refer to the same view. bind does no ID lookups, so it fails
 * only on a null root or a root that is not a FrameLayout.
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

public final class WorldFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout worldTabRoot;

  private WorldFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout worldTabRoot) {
    this.rootView = rootView;
    this.worldTabRoot = worldTabRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and attachment is done by hand when asked, so
    // bind always receives the layout root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.world_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout worldTabRoot = (FrameLayout) rootView;

    return new WorldFragmentBinding((FrameLayout) rootView, worldTabRoot);
  }
}

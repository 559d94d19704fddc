/*
 * Binds the mixtape_ad layout, exposing only its LinearLayout root with no named child views. bind
 * makes no id lookups: it rejects a null root and casts it, so a root of another class throws
 * ClassCastException.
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

public final class MixtapeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is kept, since this layout has no child views bound by id.
   */
  private MixtapeAdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixtapeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixtapeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mixtape_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixtapeAdBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MixtapeAdBinding((LinearLayout) rootView);
  }
}

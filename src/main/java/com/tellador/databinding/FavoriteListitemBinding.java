/*
 * Binds the favorite_listitem layout, whose root is a single ImageView that is also exposed as the
 * image field. bind performs no id lookups; it rejects a null root and casts it, so the
 * missing-view error used by the other bindings cannot occur here.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class FavoriteListitemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  /**
   * bind passes the same ImageView as both arguments.
   */
  private FavoriteListitemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.favorite_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListitemBinding bind(@NonNull View rootView) {
    // The only check bind performs, since there are no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new FavoriteListitemBinding((ImageView) rootView, image);
  }
}

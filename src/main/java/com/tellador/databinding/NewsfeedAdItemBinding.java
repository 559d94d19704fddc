/*
 * Binds the newsfeed_ad_item layout: a FrameLayout root with one required LinearLayout at R.id.ad.
 * bind looks up that single id and either returns a binding or throws a NullPointerException
 * naming it.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class NewsfeedAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ad;

  private NewsfeedAdItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ad) {
    this.rootView = rootView;
    this.ad = ad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsfeedAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating unattached and then adding
   * keeps the FrameLayout as the view passed to bind.
   */
  @NonNull
  public static NewsfeedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newsfeed_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsfeedAdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure always names this id.
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root is another type.
      return new NewsfeedAdItemBinding((FrameLayout) rootView, ad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

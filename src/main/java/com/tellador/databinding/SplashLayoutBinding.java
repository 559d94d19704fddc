/*
 * Binds the splash_layout tree: a LinearLayout root, also exposed as splash, holding one ImageView
 * with id logo. inflate creates the tree and delegates to bind, which throws a
 * NullPointerException naming logo if that child is absent.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  /**
   * Same object as the root; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout splash;

  private SplashLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout splash) {
    this.rootView = rootView;
    this.logo = logo;
    this.splash = splash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which sends control to the error path below.
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      LinearLayout splash = (LinearLayout) rootView;

      return new SplashLayoutBinding((LinearLayout) rootView, logo, splash);
    }
    // Only reachable when logo is missing, so the message always carries the resource name of
    // R.id.logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

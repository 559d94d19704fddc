/*
 * Binds the search_listitem layout, whose RelativeLayout root is exposed both by getRoot and as
 * the item field. bind checks image, title and tracks by id in that order and returns a binding
 * only when all three exist. Otherwise it throws a NullPointerException naming the first missing
 * id. A root of another type fails on the cast with ClassCastException.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class SearchListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tracks;

  private SearchListitemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout item, @NonNull TextView title, @NonNull LinearLayout tracks) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.title = title;
    this.tracks = tracks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent while passing false lets the root get layout params from that
   * parent without being attached twice. With attachToParent true, the parent must not be null.
   */
  @NonNull
  public static SearchListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // item is the root itself, so it can never be missing and this step sets no id.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tracks;
      LinearLayout tracks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tracks == null) {
        break missingId;
      }

      return new SearchListitemBinding((RelativeLayout) rootView, image, item, title, tracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

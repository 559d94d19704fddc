/*
 * Gives typed access to the views of one inflated newsfeed row. inflate builds the row from
 * R.layout.newsfeed_list_item and passes it to bind, or a caller passes an existing row straight
 * to bind. bind finds each required child and hands the results to the private constructor, which
 * only stores them. The row's root must be a LinearLayout, because it serves both as getRoot() and
 * as item.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class NewsfeedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView title;

  private NewsfeedListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull ImageView poster, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.poster = poster;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsfeedListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      // If image is absent, poster and title are never searched, so the error names image even
      // when all three are missing.
      if (image == null) {
        break missingId;
      }

      // item needs no lookup because it is the row itself; a root that is not a LinearLayout fails
      // here with ClassCastException, not with the missing-view error.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewsfeedListItemBinding((LinearLayout) rootView, image, item, poster, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsfeedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsfeedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false
    // leaves the row detached; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.newsfeed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

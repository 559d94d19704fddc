/*
 * Binds the track_name_listitem layout: a LinearLayout root, also exposed as item, with number and
 * title text views. inflate builds the tree and hands it to bind. bind checks number before title
 * and throws a NullPointerException naming the first missing one.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class TrackNameListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private TrackNameListitemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView number, @NonNull TextView title) {
    this.rootView = rootView;
    this.item = item;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackNameListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackNameListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.track_name_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackNameListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, before id is ever assigned, so a root that is not a
      // LinearLayout fails with ClassCastException ahead of any lookup.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TrackNameListitemBinding((LinearLayout) rootView, item, number, title);
    }
    // Reached only by a break, and each break follows an assignment to id, so id is definitely set
    // here as the compiler requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search_simple_listitem layout, a LinearLayout root that doubles as the item field, to
 * typed references for its three text views. inflate creates the tree and passes it to bind. bind
 * looks up change, position and title in that order and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class SearchSimpleListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView title;

  private SearchSimpleListitemBinding(@NonNull LinearLayout rootView, @NonNull TextView change,
      @NonNull LinearLayout item, @NonNull TextView position, @NonNull TextView title) {
    this.rootView = rootView;
    this.change = change;
    this.item = item;
    this.position = position;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSimpleListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSimpleListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_simple_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSimpleListitemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Any failed lookup breaks to the shared error path
    // below with id already set to the missing view's id, while success returns from inside the
    // block.
    missingId: {
      id = R.id.change;
      TextView change = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      LinearLayout item = (LinearLayout) rootView;

      id = R.id.position;
      TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new SearchSimpleListitemBinding((LinearLayout) rootView, change, item, position, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_fragment layout: a LinearLayout root with a RecyclerView and an included loading
 * view. inflate builds the tree detached, optionally attaches it and calls bind. bind finds the
 * recycler and the loading view by id, wraps the latter in ViewLoadingBinding, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;

public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Reached only from bind, so recycler and viewLoading are always set.
   */
  private ListFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the throw can report which view was missing.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // Fetched as a plain View because it is an included layout whose own binding validates its
      // contents.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // ViewLoadingBinding.bind checks the included layout's own views and can throw for them.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new ListFragmentBinding((LinearLayout) rootView, recycler, binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the search_view layout, whose root is itself the SearchView. No child lookups happen, so
 * bind can fail only on a null or wrongly typed root.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.tellador.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  /**
   * Refers to the same SearchView as the root; getRoot and search return one object.
   */
  @NonNull
  public final SearchView search;

  private SearchViewBinding(@NonNull SearchView rootView, @NonNull SearchView search) {
    this.rootView = rootView;
    this.search = search;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so a null root would otherwise yield a binding with null
    // fields; it is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SearchView search = (SearchView) rootView;

    return new SearchViewBinding((SearchView) rootView, search);
  }
}

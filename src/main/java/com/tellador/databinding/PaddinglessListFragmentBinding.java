/*
 * Gives typed access to a list layout that holds a RecyclerView and an included loading view.
 * inflate builds it from R.layout.paddingless_list_fragment and passes it to bind, which finds the
 * list, then wraps the loading view in its own ViewLoadingBinding. The private constructor stores
 * both, so callers reach the loading view's contents through that nested binding.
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

public final class PaddinglessListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This holds a nested binding, not a View; to reach the loading view itself, use
   * viewLoading.getRoot().
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private PaddinglessListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull ViewLoadingBinding viewLoading) {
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
  public static PaddinglessListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // Searched as a plain View because only ViewLoadingBinding.bind below needs its concrete
      // contents.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Any exception from this nested bind passes straight out of this method, not through the
      // missing-view message below.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new PaddinglessListFragmentBinding((LinearLayout) rootView, recycler,
          binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaddinglessListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaddinglessListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.paddingless_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

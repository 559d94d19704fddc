/*
 * Holds typed references to the views of the search_fragment layout, including a nested binding
 * for an included loading view. inflate builds the tree and delegates to bind, which finds six
 * children by id in order. The first absent child stops the search and is reported by name through
 * a NullPointerException. Any exception thrown by ViewLoadingBinding.bind propagates out of bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.ui.widgets.SwitcherView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView results;

  @NonNull
  public final SwitcherView switcher;

  @NonNull
  public final LinearLayout topAd;

  @NonNull
  public final TextView updateText;

  /**
   * Nested binding for the included view_loading subtree, built by ViewLoadingBinding.bind rather
   * than stored as a plain view reference.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView results, @NonNull SwitcherView switcher, @NonNull LinearLayout topAd,
      @NonNull TextView updateText, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.empty = empty;
    this.results = results;
    this.switcher = switcher;
    this.topAd = topAd;
    this.updateText = updateText;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The empty view uses the platform's android.R.id.empty rather than an app id, so the layout
      // must declare that framework id for this lookup to succeed.
      id = android.R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.results;
      RecyclerView results = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitcherView switcher = (SwitcherView) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.top_ad;
      LinearLayout topAd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topAd == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // Fetched as a plain View because its own binding class checks its children; a null here
      // means the included subtree itself is missing.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups, so a missing child inside the loading layout throws
      // from there, after all five earlier views were found.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new SearchFragmentBinding((LinearLayout) rootView, empty, results, switcher, topAd,
          updateText, binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mixtape_header layout: a LinearLayout root holding a MixtapesViewPager and a
 * PagerIndicatorView. Both inflate overloads funnel into bind. bind finds the two views by id,
 * pager first, and throws a NullPointerException naming the first one missing.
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

import com.tellador.R;
import com.tellador.adapter.MixtapesViewPager;
import com.tellador.ui.widgets.PagerIndicatorView;

public final class MixtapeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MixtapesViewPager pager;

  @NonNull
  public final PagerIndicatorView pagerIndicator;

  private MixtapeHeaderBinding(@NonNull LinearLayout rootView, @NonNull MixtapesViewPager pager,
      @NonNull PagerIndicatorView pagerIndicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixtapeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation, so
   * the returned binding wraps the header and not the parent.
   */
  @NonNull
  public static MixtapeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mixtape_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixtapeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, only pager is reported, because it is looked up first.
      id = R.id.pager;
      MixtapesViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      PagerIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // Both children are guaranteed non-null here. The cast to LinearLayout fails with
      // ClassCastException for any other root type.
      return new MixtapeHeaderBinding((LinearLayout) rootView, pager, pagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

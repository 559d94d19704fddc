/*
 * Binds the mixtapes_fragment layout. Its ConstraintLayout root holds the header, count, mode
 * switch, swipe-to-refresh list and ad containers. bind finds ten views by id in a fixed order and
 * throws a NullPointerException naming the first absent one. mixtapesListLayout is not looked up
 * but taken from the root itself, so getRoot() and mixtapesListLayout return the same object.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellador.R;
import com.tellador.ui.widgets.SwitcherView;

public final class MixtapesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final LinearLayout mixtapeCount;

  @NonNull
  public final TextView mixtapeCountText;

  @NonNull
  public final LinearLayout mixtapesHeader;

  /**
   * Same instance as rootView, so anything set through either reference affects one view.
   */
  @NonNull
  public final ConstraintLayout mixtapesListLayout;

  @NonNull
  public final ImageView modeSwitch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwitcherView switcher;

  @NonNull
  public final LinearLayout topAd;

  /**
   * Receives the root twice, once as rootView and once as mixtapesListLayout.
   */
  private MixtapesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull FrameLayout main,
      @NonNull LinearLayout mixtapeCount, @NonNull TextView mixtapeCountText,
      @NonNull LinearLayout mixtapesHeader, @NonNull ConstraintLayout mixtapesListLayout,
      @NonNull ImageView modeSwitch, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SwitcherView switcher,
      @NonNull LinearLayout topAd) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.main = main;
    this.mixtapeCount = mixtapeCount;
    this.mixtapeCountText = mixtapeCountText;
    this.mixtapesHeader = mixtapesHeader;
    this.mixtapesListLayout = mixtapesListLayout;
    this.modeSwitch = modeSwitch;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.switcher = switcher;
    this.topAd = topAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixtapesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached and then
   * added, so bind receives the ConstraintLayout and not the parent.
   */
  @NonNull
  public static MixtapesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mixtapes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixtapesFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the throw reports the id that returned null.
    int id;
    missingId: {
      // The lookups run in this order, and only the first missing id is reported.
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mixtape_count;
      LinearLayout mixtapeCount = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeCount == null) {
        break missingId;
      }

      id = R.id.mixtape_count_text;
      TextView mixtapeCountText = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeCountText == null) {
        break missingId;
      }

      id = R.id.mixtapes_header;
      LinearLayout mixtapesHeader = ViewBindings.findChildViewById(rootView, id);
      if (mixtapesHeader == null) {
        break missingId;
      }

      // The list layout is the root view itself.
      ConstraintLayout mixtapesListLayout = (ConstraintLayout) rootView;

      // The root cast just above happens mid-sequence. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown before modeSwitch or any later id is checked. In the other
      // bindings the cast comes last.
      id = R.id.modeSwitch;
      ImageView modeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitcherView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.topAd;
      LinearLayout topAd = ViewBindings.findChildViewById(rootView, id);
      if (topAd == null) {
        break missingId;
      }

      // rootView is cast again here, but the earlier cast has already succeeded, so this one
      // cannot fail.
      return new MixtapesFragmentBinding((ConstraintLayout) rootView, adContainer, main,
          mixtapeCount, mixtapeCountText, mixtapesHeader, mixtapesListLayout, modeSwitch, recycler,
          swipeRefresh, switcher, topAd);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the featured_layout layout, rooted at a RelativeLayout, exposing a countdown widget, a DJ
 * badges container, a button row with download, play and purchase controls, the featured image and
 * a title. inflate builds the tree detached, attaches it only when asked and calls bind. bind
 * fetches the eight children by id in a fixed order and throws a NullPointerException naming the
 * first one that is missing.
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
import com.tellador.ui.widgets.DjBadgesView;
import com.tellador.ui.widgets.MixtapeCountdown;

public final class FeaturedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MixtapeCountdown countdownLayout;

  @NonNull
  public final DjBadgesView djContainer;

  @NonNull
  public final LinearLayout featuredButtons;

  @NonNull
  public final ImageView featuredDownload;

  @NonNull
  public final ImageView featuredImage;

  @NonNull
  public final ImageView featuredPlay;

  @NonNull
  public final TextView featuredPurchase;

  @NonNull
  public final TextView title;

  /**
   * Only bind constructs this, after all eight lookups succeed, so every field is non-null.
   */
  private FeaturedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MixtapeCountdown countdownLayout, @NonNull DjBadgesView djContainer,
      @NonNull LinearLayout featuredButtons, @NonNull ImageView featuredDownload,
      @NonNull ImageView featuredImage, @NonNull ImageView featuredPlay,
      @NonNull TextView featuredPurchase, @NonNull TextView title) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.djContainer = djContainer;
    this.featuredButtons = featuredButtons;
    this.featuredDownload = featuredDownload;
    this.featuredImage = featuredImage;
    this.featuredPlay = featuredPlay;
    this.featuredPurchase = featuredPurchase;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes LayoutParams; the tree is attached by the separate addView step.
    View root = inflater.inflate(R.layout.featured_layout, parent, false);
    // attachToParent true with a null parent is not supported, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.countdown_layout;
      // The generic result is cast to the declared class on assignment; a view with this id but
      // another class throws ClassCastException.
      MixtapeCountdown countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.dj_container;
      // The same cast applies to this custom view class, so the layout must declare this id with a
      // matching class.
      DjBadgesView djContainer = ViewBindings.findChildViewById(rootView, id);
      if (djContainer == null) {
        break missingId;
      }

      id = R.id.featured_buttons;
      LinearLayout featuredButtons = ViewBindings.findChildViewById(rootView, id);
      if (featuredButtons == null) {
        break missingId;
      }

      id = R.id.featured_download;
      ImageView featuredDownload = ViewBindings.findChildViewById(rootView, id);
      if (featuredDownload == null) {
        break missingId;
      }

      id = R.id.featured_image;
      ImageView featuredImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.featured_play;
      ImageView featuredPlay = ViewBindings.findChildViewById(rootView, id);
      if (featuredPlay == null) {
        break missingId;
      }

      id = R.id.featured_purchase;
      TextView featuredPurchase = ViewBindings.findChildViewById(rootView, id);
      if (featuredPurchase == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if both featured_play and title are missing, only
      // featured_play is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after all
      // lookups pass.
      return new FeaturedLayoutBinding((RelativeLayout) rootView, countdownLayout, djContainer,
          featuredButtons, featuredDownload, featuredImage, featuredPlay, featuredPurchase, title);
    }
    // Reached only by a break out of the labelled block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

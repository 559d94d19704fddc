/*
 * Gives typed access to the view_mixtape_header layout: a RelativeLayout root and twenty-one
 * public views. Twenty of them are found by ID under the root; the other one, header, is the root
 * itself. inflate builds the layout and sends its root to bind, which looks the children up in a
 * fixed order, stops at the first one missing and throws with its resource name. Two fields use
 * app widget types, DjBadgesView and MixtapeCountdown, alongside standard image, text and layout
 * views.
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

public final class ViewMixtapeHeaderBinding implements ViewBinding {
  /**
   * This is the same object as header. bind casts the given view to RelativeLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView comments;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout coverBg;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final DjBadgesView djBadges;

  @NonNull
  public final ImageView downloadall;

  @NonNull
  public final ImageView favorite;

  /**
   * Not found by ID: bind assigns the root view here, so header and getRoot always return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView like;

  @NonNull
  public final LinearLayout metabuttons;

  @NonNull
  public final MixtapeCountdown mixtapeCountdownLayout;

  @NonNull
  public final ImageView playall;

  @NonNull
  public final ImageView playlist;

  @NonNull
  public final TextView purchase;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scorelabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout trackbuttons;

  @NonNull
  public final TextView views;

  @NonNull
  public final LinearLayout votebuttons;

  /**
   * Private, so bind is the only way in, and every field is non-null once an instance exists.
   */
  private ViewMixtapeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView comments,
      @NonNull ImageView cover, @NonNull LinearLayout coverBg, @NonNull TextView date,
      @NonNull ImageView dislike, @NonNull DjBadgesView djBadges, @NonNull ImageView downloadall,
      @NonNull ImageView favorite, @NonNull RelativeLayout header, @NonNull ImageView like,
      @NonNull LinearLayout metabuttons, @NonNull MixtapeCountdown mixtapeCountdownLayout,
      @NonNull ImageView playall, @NonNull ImageView playlist, @NonNull TextView purchase,
      @NonNull TextView score, @NonNull TextView scorelabel, @NonNull TextView title,
      @NonNull LinearLayout trackbuttons, @NonNull TextView views,
      @NonNull LinearLayout votebuttons) {
    this.rootView = rootView;
    this.comments = comments;
    this.cover = cover;
    this.coverBg = coverBg;
    this.date = date;
    this.dislike = dislike;
    this.djBadges = djBadges;
    this.downloadall = downloadall;
    this.favorite = favorite;
    this.header = header;
    this.like = like;
    this.metabuttons = metabuttons;
    this.mixtapeCountdownLayout = mixtapeCountdownLayout;
    this.playall = playall;
    this.playlist = playlist;
    this.purchase = purchase;
    this.score = score;
    this.scorelabel = scorelabel;
    this.title = title;
    this.trackbuttons = trackbuttons;
    this.views = views;
    this.votebuttons = votebuttons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMixtapeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMixtapeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachment is requested keeps the return value as the layout root
    // rather than parent, which bind needs. Attachment is done below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_mixtape_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMixtapeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on any break it still holds the ID that failed. The
    // search order therefore decides which missing view is reported: if both cover and title are
    // absent, only cover is named.
    missingId: {
      id = R.id.comments;
      ImageView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      LinearLayout coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.dj_badges;
      // The result is cast to the declared type without a check, so a view with this ID that is
      // not a DjBadgesView throws ClassCastException here rather than taking the missing-view
      // path. The same holds for mixtapeCountdownLayout and every other lookup.
      DjBadgesView djBadges = ViewBindings.findChildViewById(rootView, id);
      if (djBadges == null) {
        break missingId;
      }

      id = R.id.downloadall;
      ImageView downloadall = ViewBindings.findChildViewById(rootView, id);
      if (downloadall == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      // This is a cast rather than a search, so it can never break to the missing-ID path.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.metabuttons;
      LinearLayout metabuttons = ViewBindings.findChildViewById(rootView, id);
      if (metabuttons == null) {
        break missingId;
      }

      id = R.id.mixtapeCountdownLayout;
      MixtapeCountdown mixtapeCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeCountdownLayout == null) {
        break missingId;
      }

      id = R.id.playall;
      ImageView playall = ViewBindings.findChildViewById(rootView, id);
      if (playall == null) {
        break missingId;
      }

      id = R.id.playlist;
      ImageView playlist = ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }

      id = R.id.purchase;
      TextView purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.scorelabel;
      TextView scorelabel = ViewBindings.findChildViewById(rootView, id);
      if (scorelabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackbuttons;
      LinearLayout trackbuttons = ViewBindings.findChildViewById(rootView, id);
      if (trackbuttons == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.votebuttons;
      LinearLayout votebuttons = ViewBindings.findChildViewById(rootView, id);
      if (votebuttons == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is alphabetical by field
      // name. Reordering two views of the same type, such as two of the eight ImageViews, would
      // compile and bind the wrong views.
      return new ViewMixtapeHeaderBinding((RelativeLayout) rootView, comments, cover, coverBg,
          date, dislike, djBadges, downloadall, favorite, header, like, metabuttons,
          mixtapeCountdownLayout, playall, playlist, purchase, score, scorelabel, title,
          trackbuttons, views, votebuttons);
    }
    // getResourceName converts the failed int ID into a name of the form package:id/cover for the
    // message. The thrown type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

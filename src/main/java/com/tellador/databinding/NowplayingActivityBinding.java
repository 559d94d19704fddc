/*
 * Gives typed access to the views of the now-playing screen: 30 public fields plus the private
 * root. inflate builds the screen from R.layout.nowplaying_activity, and bind looks up each
 * required view under the root in one fixed order, stopping at the first one that is absent. The
 * private constructor only stores what bind found, so an instance exists only when every view was
 * present and of the declared type. The root LinearLayout is stored twice, as rootView for
 * getRoot() and as the public nowplayingRoot.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.R;

public final class NowplayingActivityBinding implements ViewBinding {
  /**
   * This is the same object as nowplayingRoot; it stays private and is reached through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RelativeLayout commentButtonsLayout;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView endTime;

  /**
   * Declared as AppCompatImageView, not ImageView, so the lookup in bind casts to that class; a
   * plain ImageView with this id would fail there with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView expand;

  @NonNull
  public final ImageView like;

  @NonNull
  public final FrameLayout mainFrameLayout;

  @NonNull
  public final ImageView nextTrack;

  /**
   * bind does not search for this view; it fills the field with the root itself.
   */
  @NonNull
  public final LinearLayout nowplayingRoot;

  @NonNull
  public final RelativeLayout playButtonsLayout;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playlistImage;

  @NonNull
  public final ImageView previousTrack;

  @NonNull
  public final RecyclerView queueList;

  @NonNull
  public final TextView queueTitle;

  @NonNull
  public final RelativeLayout radioDisabled;

  @NonNull
  public final RelativeLayout radioEnabled;

  @NonNull
  public final ImageView repeat;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView shuffle;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout must use the
   * androidx class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trackName;

  private NowplayingActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ad,
      @NonNull AppBarLayout appbar, @NonNull TextView artistName,
      @NonNull LinearLayout bottomSheet, @NonNull RelativeLayout commentButtonsLayout,
      @NonNull TextView currentTime, @NonNull ImageView dislike, @NonNull ImageView download,
      @NonNull TextView editTitle, @NonNull TextView endTime, @NonNull AppCompatImageView expand,
      @NonNull ImageView like, @NonNull FrameLayout mainFrameLayout, @NonNull ImageView nextTrack,
      @NonNull LinearLayout nowplayingRoot, @NonNull RelativeLayout playButtonsLayout,
      @NonNull ImageView playOrPause, @NonNull ImageView playlistImage,
      @NonNull ImageView previousTrack, @NonNull RecyclerView queueList,
      @NonNull TextView queueTitle, @NonNull RelativeLayout radioDisabled,
      @NonNull RelativeLayout radioEnabled, @NonNull ImageView repeat, @NonNull SeekBar seekBar1,
      @NonNull LinearLayout seekLayout, @NonNull ImageView share, @NonNull ImageView shuffle,
      @NonNull Toolbar toolbar, @NonNull TextView trackName) {
    this.rootView = rootView;
    this.ad = ad;
    this.appbar = appbar;
    this.artistName = artistName;
    this.bottomSheet = bottomSheet;
    this.commentButtonsLayout = commentButtonsLayout;
    this.currentTime = currentTime;
    this.dislike = dislike;
    this.download = download;
    this.editTitle = editTitle;
    this.endTime = endTime;
    this.expand = expand;
    this.like = like;
    this.mainFrameLayout = mainFrameLayout;
    this.nextTrack = nextTrack;
    this.nowplayingRoot = nowplayingRoot;
    this.playButtonsLayout = playButtonsLayout;
    this.playOrPause = playOrPause;
    this.playlistImage = playlistImage;
    this.previousTrack = previousTrack;
    this.queueList = queueList;
    this.queueTitle = queueTitle;
    this.radioDisabled = radioDisabled;
    this.radioEnabled = radioEnabled;
    this.repeat = repeat;
    this.seekBar1 = seekBar1;
    this.seekLayout = seekLayout;
    this.share = share;
    this.shuffle = shuffle;
    this.toolbar = toolbar;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowplayingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before it searches, so a null result leaves id naming that view.
      // Example: if both like and share are missing, the search stops at like, share is never
      // searched, and the message names like only.
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.commentButtonsLayout;
      RelativeLayout commentButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentButtonsLayout == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.expand;
      AppCompatImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // The id is spelled main_frame_layout while the field is mainFrameLayout, so search the
      // layout by the id form.
      id = R.id.main_frame_layout;
      FrameLayout mainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFrameLayout == null) {
        break missingId;
      }

      id = R.id.nextTrack;
      ImageView nextTrack = ViewBindings.findChildViewById(rootView, id);
      if (nextTrack == null) {
        break missingId;
      }

      // Taking the root directly means this field cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      LinearLayout nowplayingRoot = (LinearLayout) rootView;

      id = R.id.playButtonsLayout;
      RelativeLayout playButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonsLayout == null) {
        break missingId;
      }

      id = R.id.playOrPause;
      ImageView playOrPause = ViewBindings.findChildViewById(rootView, id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.playlistImage;
      ImageView playlistImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistImage == null) {
        break missingId;
      }

      id = R.id.previousTrack;
      ImageView previousTrack = ViewBindings.findChildViewById(rootView, id);
      if (previousTrack == null) {
        break missingId;
      }

      id = R.id.queue_list;
      // Id and field differ in form (queue_list and queueList; queue_title, radio_disabled,
      // radio_enabled and track_name below follow the same pattern).
      RecyclerView queueList = ViewBindings.findChildViewById(rootView, id);
      if (queueList == null) {
        break missingId;
      }

      id = R.id.queue_title;
      TextView queueTitle = ViewBindings.findChildViewById(rootView, id);
      if (queueTitle == null) {
        break missingId;
      }

      id = R.id.radio_disabled;
      RelativeLayout radioDisabled = ViewBindings.findChildViewById(rootView, id);
      if (radioDisabled == null) {
        break missingId;
      }

      id = R.id.radio_enabled;
      RelativeLayout radioEnabled = ViewBindings.findChildViewById(rootView, id);
      if (radioEnabled == null) {
        break missingId;
      }

      id = R.id.repeat;
      ImageView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekLayout;
      LinearLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shuffle;
      ImageView shuffle = ViewBindings.findChildViewById(rootView, id);
      if (shuffle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      // Many arguments share a type, such as the ImageViews and RelativeLayouts, so swapping two
      // compiles without error; keep this order matching the constructor's parameters.
      return new NowplayingActivityBinding((LinearLayout) rootView, ad, appbar, artistName,
          bottomSheet, commentButtonsLayout, currentTime, dislike, download, editTitle, endTime,
          expand, like, mainFrameLayout, nextTrack, nowplayingRoot, playButtonsLayout, playOrPause,
          playlistImage, previousTrack, queueList, queueTitle, radioDisabled, radioEnabled, repeat,
          seekBar1, seekLayout, share, shuffle, toolbar, trackName);
    }
    // getResourceName gives the full name, for example "com.tellador:id/track_name", so the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception, so
    // callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NowplayingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater discards the layout_ attributes on the root, and the screen is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowplayingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets the inflater build layout params for the
    // root from parent; attaching is then done by hand, so that bind always runs on the same root.
    View root = inflater.inflate(R.layout.nowplaying_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }
}

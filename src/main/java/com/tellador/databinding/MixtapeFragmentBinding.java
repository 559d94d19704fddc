/*
 * Holds typed references to the views of the mixtape_fragment layout, so callers reach them
 * without their own id lookups. Both inflate overloads end in bind. bind looks up each required id
 * under the root in a fixed order and wraps the included loading view in its own
 * ViewLoadingBinding. Only then does it call the private constructor. A binding is therefore
 * either fully populated or never created: the first id that cannot be found stops the lookups and
 * raises a NullPointerException naming that id. All fields are final, so a binding describes
 * exactly one inflated tree.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;
import com.tellador.ui.widgets.DjBadgesView;
import com.tellador.ui.widgets.MixtapeCountdown;

/**
 * Every public field is fixed at construction and points into the single tree rooted at rootView.
 * Holding the binding keeps that whole tree reachable.
 */
public final class MixtapeFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final ImageView comments;

  @NonNull
  public final LinearLayout content;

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

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView like;

  @NonNull
  public final LinearLayout metabuttons;

  @NonNull
  public final MixtapeCountdown mixtapeCountdownLayout;

  @NonNull
  public final RelativeLayout mixtapeview;

  @NonNull
  public final ImageView playall;

  @NonNull
  public final ImageView playlist;

  @NonNull
  public final TextView purchase;

  @NonNull
  public final RecyclerView related;

  @NonNull
  public final TextView relatedHeader;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scorelabel;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final LinearLayout spotComments;

  @NonNull
  public final Button tapTracksButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topAd;

  @NonNull
  public final LinearLayout trackbuttons;

  @NonNull
  public final RecyclerView tracks;

  /**
   * Holds the binding built from the included view at R.id.view_loading, not the raw View found
   * there.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  @NonNull
  public final TextView views;

  @NonNull
  public final LinearLayout votebuttons;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this call; the constructor just stores them.
   */
  private MixtapeFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ad,
      @NonNull ImageView comments, @NonNull LinearLayout content, @NonNull ImageView cover,
      @NonNull LinearLayout coverBg, @NonNull TextView date, @NonNull ImageView dislike,
      @NonNull DjBadgesView djBadges, @NonNull ImageView downloadall, @NonNull ImageView favorite,
      @NonNull RelativeLayout header, @NonNull ImageView like, @NonNull LinearLayout metabuttons,
      @NonNull MixtapeCountdown mixtapeCountdownLayout, @NonNull RelativeLayout mixtapeview,
      @NonNull ImageView playall, @NonNull ImageView playlist, @NonNull TextView purchase,
      @NonNull RecyclerView related, @NonNull TextView relatedHeader, @NonNull TextView score,
      @NonNull TextView scorelabel, @NonNull NestedScrollView scroller,
      @NonNull LinearLayout spotComments, @NonNull Button tapTracksButton, @NonNull TextView title,
      @NonNull LinearLayout topAd, @NonNull LinearLayout trackbuttons, @NonNull RecyclerView tracks,
      @NonNull ViewLoadingBinding viewLoading, @NonNull TextView views,
      @NonNull LinearLayout votebuttons) {
    this.rootView = rootView;
    this.ad = ad;
    this.comments = comments;
    this.content = content;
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
    this.mixtapeview = mixtapeview;
    this.playall = playall;
    this.playlist = playlist;
    this.purchase = purchase;
    this.related = related;
    this.relatedHeader = relatedHeader;
    this.score = score;
    this.scorelabel = scorelabel;
    this.scroller = scroller;
    this.spotComments = spotComments;
    this.tapTracksButton = tapTracksButton;
    this.title = title;
    this.topAd = topAd;
    this.trackbuttons = trackbuttons;
    this.tracks = tracks;
    this.viewLoading = viewLoading;
    this.views = views;
    this.votebuttons = votebuttons;
  }

  /**
   * Returns the FrameLayout that bind received, typed more narrowly than the View declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a parent and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static MixtapeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * With a null parent and false, the result matches the one-argument overload.
   */
  @NonNull
  public static MixtapeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The parent still supplies layout params
    // for the root, and inflate returns the inflated root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.mixtape_fragment, parent, false);
    // Adding the view here, after inflation, gives the same attached result that attachToRoot true
    // would, while keeping hold of the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout. The lookups only read the tree and change
   * nothing in it.
   */
  @NonNull
  public static MixtapeFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup. When a lookup returns null and breaks out, id still holds the
    // resource id that failed, and the code after the block reads it.
    int id;
    // Labeled block: a successful pass returns from inside it, and any break skips to the throw.
    // The constructor is reached only when every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. For example,
      // if both cover and title are absent, the message names cover, because cover is checked
      // earlier.
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.comments;
      ImageView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.coverBg;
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

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.mixtape_countdown_layout;
      MixtapeCountdown mixtapeCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeCountdownLayout == null) {
        break missingId;
      }

      id = R.id.mixtapeview;
      RelativeLayout mixtapeview = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeview == null) {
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

      id = R.id.related;
      RecyclerView related = ViewBindings.findChildViewById(rootView, id);
      if (related == null) {
        break missingId;
      }

      id = R.id.related_header;
      TextView relatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (relatedHeader == null) {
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

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.spot_comments;
      LinearLayout spotComments = ViewBindings.findChildViewById(rootView, id);
      if (spotComments == null) {
        break missingId;
      }

      id = R.id.tap_tracks_button;
      Button tapTracksButton = ViewBindings.findChildViewById(rootView, id);
      if (tapTracksButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topAd;
      LinearLayout topAd = ViewBindings.findChildViewById(rootView, id);
      if (topAd == null) {
        break missingId;
      }

      id = R.id.trackbuttons;
      LinearLayout trackbuttons = ViewBindings.findChildViewById(rootView, id);
      if (trackbuttons == null) {
        break missingId;
      }

      id = R.id.tracks;
      RecyclerView tracks = ViewBindings.findChildViewById(rootView, id);
      if (tracks == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // The included layout is found as a plain View by its include id and only afterwards given
      // its own binding.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so the constructor receives this nested binding rather
      // than the view.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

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

      // The cast to FrameLayout comes only after all lookups succeed. A root of another type
      // therefore fails here with ClassCastException instead of with a missing-id message.
      return new MixtapeFragmentBinding((FrameLayout) rootView, ad, comments, content, cover,
          coverBg, date, dislike, djBadges, downloadall, favorite, header, like, metabuttons,
          mixtapeCountdownLayout, mixtapeview, playall, playlist, purchase, related, relatedHeader,
          score, scorelabel, scroller, spotComments, tapTracksButton, title, topAd, trackbuttons,
          tracks, binding_viewLoading, views, votebuttons);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a
    // "package:type/name" string, for example "com.tellador:id/cover", so the crash names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

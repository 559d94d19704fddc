/*
 * Gives typed access to the view_drawer layout: a RelativeLayout root and twelve child views,
 * namely one LinearLayout header, one ImageView and ten TextViews. inflate builds the layout and
 * hands its root to bind. bind looks each child up by ID in a fixed order, stops at the first one
 * missing and throws with that ID's resource name. getRoot returns the same view that was passed
 * to bind.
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

public final class ViewDrawerBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a layout whose root has another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contact;

  @NonNull
  public final LinearLayout drawerHeader;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView navFooter;

  @NonNull
  public final TextView navMixtapes;

  @NonNull
  public final TextView navNewsFeed;

  @NonNull
  public final TextView navNowPlaying;

  @NonNull
  public final TextView navProfile;

  @NonNull
  public final TextView navSearch;

  @NonNull
  public final TextView navVersionInfo;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView terms;

  /**
   * Private, so bind is the only way to build an instance, and that guarantees every field is
   * non-null.
   */
  private ViewDrawerBinding(@NonNull RelativeLayout rootView, @NonNull TextView contact,
      @NonNull LinearLayout drawerHeader, @NonNull ImageView image, @NonNull TextView navFooter,
      @NonNull TextView navMixtapes, @NonNull TextView navNewsFeed, @NonNull TextView navNowPlaying,
      @NonNull TextView navProfile, @NonNull TextView navSearch, @NonNull TextView navVersionInfo,
      @NonNull TextView privacy, @NonNull TextView terms) {
    this.rootView = rootView;
    this.contact = contact;
    this.drawerHeader = drawerHeader;
    this.image = image;
    this.navFooter = navFooter;
    this.navMixtapes = navMixtapes;
    this.navNewsFeed = navNewsFeed;
    this.navNowPlaying = navNowPlaying;
    this.navProfile = navProfile;
    this.navSearch = navSearch;
    this.navVersionInfo = navVersionInfo;
    this.privacy = privacy;
    this.terms = terms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached;
    // the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return parent instead of the layout root, and bind
    // needs the root. So attachment happens below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks straight to the throw, and id was assigned just before that
    // lookup. So the message names the first absent view in this order: if contact is found but
    // drawerHeader is not, drawerHeader's ID is reported and no later IDs are checked.
    missingId: {
      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.drawerHeader;
      LinearLayout drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nav_footer;
      TextView navFooter = ViewBindings.findChildViewById(rootView, id);
      if (navFooter == null) {
        break missingId;
      }

      id = R.id.nav_mixtapes;
      TextView navMixtapes = ViewBindings.findChildViewById(rootView, id);
      if (navMixtapes == null) {
        break missingId;
      }

      id = R.id.nav_news_feed;
      TextView navNewsFeed = ViewBindings.findChildViewById(rootView, id);
      if (navNewsFeed == null) {
        break missingId;
      }

      id = R.id.nav_now_playing;
      TextView navNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (navNowPlaying == null) {
        break missingId;
      }

      id = R.id.nav_profile;
      TextView navProfile = ViewBindings.findChildViewById(rootView, id);
      if (navProfile == null) {
        break missingId;
      }

      id = R.id.nav_search;
      TextView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.nav_version_info;
      TextView navVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (navVersionInfo == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; swapping two TextViews
      // would compile and bind the wrong views.
      return new ViewDrawerBinding((RelativeLayout) rootView, contact, drawerHeader, image,
          navFooter, navMixtapes, navNewsFeed, navNowPlaying, navProfile, navSearch, navVersionInfo,
          privacy, terms);
    }
    // getResourceName turns the failed int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

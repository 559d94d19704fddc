/*
 * Gives typed access to the profile screen, which is laid out as four groups: downloads,
 * favorites, playlists and prior downloads. Each of the first three has a section LinearLayout, a
 * RecyclerView, a label and a see-all Button; prior downloads has a section, a layout and a count.
 * inflate builds R.layout.profile_fragment and passes it to bind, which checks all 16 views in one
 * fixed order and stops at the first one that is absent. The private constructor only stores what
 * bind found; the scroller is a descendant of the root, not the root itself.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Capitalized unlike the other fields; it pairs with the id Downloads_Section, so renaming one
   * means updating bind as well.
   */
  @NonNull
  public final LinearLayout DownloadsSection;

  /**
   * bind only stores this list and the other two RecyclerViews; adapters and layout managers must
   * be set by the caller.
   */
  @NonNull
  public final RecyclerView downloads;

  @NonNull
  public final TextView downloadsLabel;

  @NonNull
  public final Button downloadsSeeAll;

  @NonNull
  public final RecyclerView favorites;

  @NonNull
  public final TextView favoritesLabel;

  @NonNull
  public final LinearLayout favoritesSection;

  @NonNull
  public final Button favoritesSeeAll;

  @NonNull
  public final RecyclerView playlists;

  @NonNull
  public final TextView playlistsLabel;

  @NonNull
  public final LinearLayout playlistsSection;

  @NonNull
  public final Button playlistsSeeAll;

  @NonNull
  public final LinearLayout priorDownloads;

  /**
   * A TextView whose text is not set here; any count it shows has to be written by the caller.
   */
  @NonNull
  public final TextView priorDownloadsCount;

  @NonNull
  public final LinearLayout priorDownloadsSection;

  /**
   * Found by search under the root, so the LinearLayout root lies outside the scrolling area.
   */
  @NonNull
  public final NestedScrollView scroller;

  /**
   * Only assigns fields; the null checks happen in bind before this constructor is reached.
   */
  private ProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout DownloadsSection, @NonNull RecyclerView downloads,
      @NonNull TextView downloadsLabel, @NonNull Button downloadsSeeAll,
      @NonNull RecyclerView favorites, @NonNull TextView favoritesLabel,
      @NonNull LinearLayout favoritesSection, @NonNull Button favoritesSeeAll,
      @NonNull RecyclerView playlists, @NonNull TextView playlistsLabel,
      @NonNull LinearLayout playlistsSection, @NonNull Button playlistsSeeAll,
      @NonNull LinearLayout priorDownloads, @NonNull TextView priorDownloadsCount,
      @NonNull LinearLayout priorDownloadsSection, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.DownloadsSection = DownloadsSection;
    this.downloads = downloads;
    this.downloadsLabel = downloadsLabel;
    this.downloadsSeeAll = downloadsSeeAll;
    this.favorites = favorites;
    this.favoritesLabel = favoritesLabel;
    this.favoritesSection = favoritesSection;
    this.favoritesSeeAll = favoritesSeeAll;
    this.playlists = playlists;
    this.playlistsLabel = playlistsLabel;
    this.playlistsSection = playlistsSection;
    this.playlistsSeeAll = playlistsSeeAll;
    this.priorDownloads = priorDownloads;
    this.priorDownloadsCount = priorDownloadsCount;
    this.priorDownloadsSection = priorDownloadsSection;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Downloads_Section;
      // Downloads_Section is checked first, so if every view were missing the message would name
      // it alone. Example: if only favorites_label and scroller are missing, the search stops at
      // favorites_label and the message names only that id.
      LinearLayout DownloadsSection = ViewBindings.findChildViewById(rootView, id);
      if (DownloadsSection == null) {
        break missingId;
      }

      id = R.id.downloads;
      RecyclerView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.downloads_label;
      TextView downloadsLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadsLabel == null) {
        break missingId;
      }

      id = R.id.downloads_see_all;
      Button downloadsSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (downloadsSeeAll == null) {
        break missingId;
      }

      id = R.id.favorites;
      RecyclerView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.favorites_label;
      TextView favoritesLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLabel == null) {
        break missingId;
      }

      id = R.id.favorites_section;
      LinearLayout favoritesSection = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSection == null) {
        break missingId;
      }

      id = R.id.favorites_see_all;
      Button favoritesSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSeeAll == null) {
        break missingId;
      }

      id = R.id.playlists;
      RecyclerView playlists = ViewBindings.findChildViewById(rootView, id);
      if (playlists == null) {
        break missingId;
      }

      id = R.id.playlists_label;
      TextView playlistsLabel = ViewBindings.findChildViewById(rootView, id);
      if (playlistsLabel == null) {
        break missingId;
      }

      id = R.id.playlists_section;
      LinearLayout playlistsSection = ViewBindings.findChildViewById(rootView, id);
      if (playlistsSection == null) {
        break missingId;
      }

      id = R.id.playlists_see_all;
      Button playlistsSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (playlistsSeeAll == null) {
        break missingId;
      }

      id = R.id.prior_downloads;
      LinearLayout priorDownloads = ViewBindings.findChildViewById(rootView, id);
      if (priorDownloads == null) {
        break missingId;
      }

      id = R.id.prior_downloads_count;
      TextView priorDownloadsCount = ViewBindings.findChildViewById(rootView, id);
      if (priorDownloadsCount == null) {
        break missingId;
      }

      id = R.id.prior_downloads_section;
      LinearLayout priorDownloadsSection = ViewBindings.findChildViewById(rootView, id);
      if (priorDownloadsSection == null) {
        break missingId;
      }

      id = R.id.scroller;
      // scroller is checked last, so when it is missing, all 15 earlier lookups have already
      // succeeded.
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // Three RecyclerViews, three TextViews, three Buttons and four LinearLayouts share types, so
      // a swapped argument still compiles; keep this order matching the constructor's parameters.
      return new ProfileFragmentBinding((LinearLayout) rootView, DownloadsSection, downloads,
          downloadsLabel, downloadsSeeAll, favorites, favoritesLabel, favoritesSection,
          favoritesSeeAll, playlists, playlistsLabel, playlistsSection, playlistsSeeAll,
          priorDownloads, priorDownloadsCount, priorDownloadsSection, scroller);
    }
    // The message carries the full resource name, for example
    // "com.tellador:id/prior_downloads_count".
    String missingId = rootView.getResources().getResourceName(id);
    // Because only the first missing id is reported, fixing one and running again may reveal the
    // next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored and the view stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; with a parent, the root gets layout
    // params built from it either way.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the track_listitem layout, a LinearLayout root that also serves as item, to typed
 * references for ten descendant views, including a download frame, a progress bar and a highlight
 * view. inflate builds the tree and passes it to bind. bind searches for each child by id in field
 * order and sets id before every search. On the first null it jumps out of the labelled block and
 * throws a NullPointerException naming that id. A binding is returned only when all ten lookups
 * succeed.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class TrackListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView download;

  @NonNull
  public final FrameLayout downloadFrame;

  @NonNull
  public final ImageView handle;

  /**
   * The root itself rather than a child, so it adds no lookup and can never be the missing view.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView purchase;

  /**
   * Typed as View, so its lookup has no cast and accepts a view of any class.
   */
  @NonNull
  public final View selectedHighlight;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar trackProgressBar;

  /**
   * Private, so instances come only from bind, which checks each child for null first.
   */
  private TrackListitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView download, @NonNull FrameLayout downloadFrame, @NonNull ImageView handle,
      @NonNull LinearLayout item, @NonNull ImageView moreButton, @NonNull TextView number,
      @NonNull TextView purchase, @NonNull View selectedHighlight, @NonNull TextView title,
      @NonNull ProgressBar trackProgressBar) {
    this.rootView = rootView;
    this.delete = delete;
    this.download = download;
    this.downloadFrame = downloadFrame;
    this.handle = handle;
    this.item = item;
    this.moreButton = moreButton;
    this.number = number;
    this.purchase = purchase;
    this.selectedHighlight = selectedHighlight;
    this.title = title;
    this.trackProgressBar = trackProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.track_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListitemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. A layout missing both handle and title reports only handle,
    // because the first break ends the search.
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_frame;
      // Each cast assumes the layout declares this id on the matching widget type. A different
      // type throws ClassCastException instead of the missing-view error.
      FrameLayout downloadFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadFrame == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      LinearLayout item = (LinearLayout) rootView;

      id = R.id.more_button;
      ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.purchase;
      TextView purchase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.selected_highlight;
      View selectedHighlight = ViewBindings.findChildViewById(rootView, id);
      if (selectedHighlight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_progress_bar;
      ProgressBar trackProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (trackProgressBar == null) {
        break missingId;
      }

      return new TrackListitemBinding((LinearLayout) rootView, delete, download, downloadFrame,
          handle, item, moreButton, number, purchase, selectedHighlight, title, trackProgressBar);
    }
    // getResourceName converts the numeric id into its qualified package:type/entry name, for
    // instance that of R.id.track_progress_bar, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the trackleak_listitem layout, a LinearLayout root that is also the item field, to typed
 * references for its download icon and frame, an image view, a title and a progress bar. inflate
 * creates the tree and forwards it to bind. bind finds the five children by id in field order. The
 * first null makes it leave the labelled block and throw a NullPointerException naming that view's
 * resource name.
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

public final class TrackleakListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final FrameLayout downloadFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar trackProgressBar;

  /**
   * Only bind calls this, after confirming each child view is non-null.
   */
  private TrackleakListitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView download,
      @NonNull FrameLayout downloadFrame, @NonNull ImageView imageView,
      @NonNull LinearLayout item, @NonNull TextView title,
      @NonNull ProgressBar trackProgressBar) {
    this.rootView = rootView;
    this.download = download;
    this.downloadFrame = downloadFrame;
    this.imageView = imageView;
    this.item = item;
    this.title = title;
    this.trackProgressBar = trackProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackleakListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackleakListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params. Attachment is left to the explicit addView, which runs only when attachToParent is
    // true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.trackleak_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackleakListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download;
      ImageView download = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_frame;
      FrameLayout downloadFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadFrame == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as item, so this step sets no id and cannot trigger the error path.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_progress_bar;
      // Last check: if download, download_frame, image_view and title are all found but this one
      // is not, the exception names track_progress_bar.
      ProgressBar trackProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (trackProgressBar == null) {
        break missingId;
      }

      return new TrackleakListitemBinding((LinearLayout) rootView, download, downloadFrame,
          imageView, item, title, trackProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

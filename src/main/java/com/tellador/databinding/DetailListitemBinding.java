/*
 * Binds the detail_listitem layout, whose LinearLayout root is also exposed as the item field. It
 * gives typed access to the delete and download icons, the download frame, image, title, detail
 * text and track progress bar. inflate builds the tree detached, attaches it only on request and
 * hands it to bind. bind fetches each child by id in order and throws a NullPointerException
 * naming the first missing one.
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

public final class DetailListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView download;

  @NonNull
  public final FrameLayout downloadFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar trackProgressBar;

  /**
   * item and rootView are passed the same object by bind.
   */
  private DetailListitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull TextView detail, @NonNull ImageView download, @NonNull FrameLayout downloadFrame,
      @NonNull ImageView image, @NonNull LinearLayout item, @NonNull TextView title,
      @NonNull ProgressBar trackProgressBar) {
    this.rootView = rootView;
    this.delete = delete;
    this.detail = detail;
    this.download = download;
    this.downloadFrame = downloadFrame;
    this.image = image;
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
  public static DetailListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for LayoutParams; attaching happens through the addView call below.
    View root = inflater.inflate(R.layout.detail_listitem, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailListitemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the throw can name the one that failed.
    int id;
    // Any break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_frame;
      FrameLayout downloadFrame = ViewBindings.findChildViewById(rootView, id);
      if (downloadFrame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The item is the root itself, so it is cast, not looked up; findChildViewById searches only
      // the root's descendants and would not find it. A non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_progress_bar;
      ProgressBar trackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (trackProgressBar == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as item.
      return new DetailListitemBinding((LinearLayout) rootView, delete, detail, download,
          downloadFrame, image, item, title, trackProgressBar);
    }
    // Reached only after a failed lookup, with id pointing at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

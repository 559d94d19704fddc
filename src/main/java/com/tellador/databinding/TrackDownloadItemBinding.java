/*
 * Binds the track_download_item layout, a LinearLayout root exposed again as item, to typed
 * references for delete, number, selectedHighlight and title. inflate builds the tree and passes
 * it to bind, which looks those four up by id in that order. The first absent one makes bind throw
 * a NullPointerException carrying its resource name. The binding is built only when all four are
 * found.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class TrackDownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView number;

  /**
   * Held as a plain View, so any view type with this id is accepted and no cast can fail for it.
   */
  @NonNull
  public final View selectedHighlight;

  @NonNull
  public final TextView title;

  private TrackDownloadItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull LinearLayout item, @NonNull TextView number, @NonNull View selectedHighlight,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.item = item;
    this.number = number;
    this.selectedHighlight = selectedHighlight;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attachment happens in the next
    // step, and only if asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.track_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackDownloadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      LinearLayout item = (LinearLayout) rootView;

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      return new TrackDownloadItemBinding((LinearLayout) rootView, delete, item, number,
          selectedHighlight, title);
    }
    // For example, with delete and number present but selected_highlight absent, id was last set
    // to R.id.selected_highlight, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

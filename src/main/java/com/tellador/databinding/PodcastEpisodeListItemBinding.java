/*
 * Gives typed access to one podcast-episode row. inflate builds it from
 * R.layout.podcast_episode_list_item and passes it to bind. The row's LinearLayout root doubles as
 * item, so bind searches only for title before calling the private constructor.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;

public final class PodcastEpisodeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView title;

  private PodcastEpisodeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item, @NonNull TextView title) {
    this.rootView = rootView;
    this.item = item;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastEpisodeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // item is the root itself, so it is never missing; a root that is not a LinearLayout throws
      // ClassCastException here, before title is searched.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.title;
      // title is the only lookup that can fail, so a failure message always names R.id.title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PodcastEpisodeListItemBinding((LinearLayout) rootView, item, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PodcastEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastEpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from it without
    // attaching; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.podcast_episode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives typed access to one row of the podcasts feed. inflate creates it from
 * R.layout.podcastsfeed_list_item and binds it. As with the episode row, the LinearLayout root is
 * also the item field, so bind searches only for title.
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

public final class PodcastsfeedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView title;

  private PodcastsfeedListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView title) {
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
  public static PodcastsfeedListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // No search is needed here: the row root serves as item, and the cast throws
      // ClassCastException if the root is another kind of view.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.title;
      // If title is absent, bind throws a NullPointerException naming this id, and no binding is
      // built.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PodcastsfeedListItemBinding((LinearLayout) rootView, item, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PodcastsfeedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsfeedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when it is not attached; attaching is
    // done by hand so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.podcastsfeed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

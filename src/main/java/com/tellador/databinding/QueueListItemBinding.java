/*
 * Gives typed access to the views of the queue_list_item layout, whose LinearLayout root also
 * serves as the item field. inflate builds the tree and passes it to bind. bind looks up the four
 * child views by id in a fixed order. It either returns a binding holding all of them or throws
 * for the first one it cannot find.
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

public final class QueueListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView handle;

  /**
   * Same object as the root, not a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView title;

  private QueueListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView handle, @NonNull LinearLayout item, @NonNull ImageView moreButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.handle = handle;
    this.item = item;
    this.moreButton = moreButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.queue_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // missing view. With delete found but handle absent, id is R.id.handle and the message names
    // handle.
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new QueueListItemBinding((LinearLayout) rootView, delete, handle, item, moreButton,
          title);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // missing view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

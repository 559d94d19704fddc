/*
 * Binds the comments_listitem layout: a LinearLayout root holding three TextViews for the comment
 * text, its date and its user. inflate inflates detached, attaches to the parent only on request,
 * and calls bind. bind looks up the three views by id in order and throws a NullPointerException
 * naming the first id that is not found.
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

public final class CommentsListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView user;

  private CommentsListitemBinding(@NonNull LinearLayout rootView, @NonNull TextView comment,
      @NonNull TextView date, @NonNull TextView user) {
    this.rootView = rootView;
    this.comment = comment;
    this.date = date;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.comments_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsListitemBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new CommentsListitemBinding((LinearLayout) rootView, comment, date, user);
    }
    // For example, if date is absent, comment has passed and id still holds R.id.date, so that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated or existing landazo_comments view tree in a typed holder. Callers can call
 * inflate, which builds the tree and hands it to bind. They can also call bind directly on a tree
 * they already have. bind looks up the one child by id and throws a NullPointerException naming
 * that id if the child is absent.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tellador.R;

/**
 * Typed references to the views of landazo_comments: a ConstraintLayout root holding one required
 * FrameLayout.
 */
public final class LandazoCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout landazo;

  private LandazoCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout landazo) {
    this.rootView = rootView;
    this.landazo = landazo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // the inflater from attaching it. Attaching is done below only when asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.landazo_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.landazo;
      FrameLayout landazo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (landazo == null) {
        break missingId;
      }

      return new LandazoCommentsBinding((ConstraintLayout) rootView, landazo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

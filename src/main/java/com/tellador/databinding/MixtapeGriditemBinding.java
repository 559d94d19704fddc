/*
 * Binds the mixtape_griditem layout: a RelativeLayout root with six required descendants, namely a
 * DjBadgesView, four TextViews and a SquareImageView. Both inflate overloads delegate to bind.
 * bind looks up each id in turn and constructs the binding only when all six are found. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id not found.
 */
package com.tellador.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.R;
import com.tellador.ui.widgets.DjBadgesView;
import com.tellador.ui.widgets.SquareImageView;

public final class MixtapeGriditemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DjBadgesView listDj;

  @NonNull
  public final TextView mixtapeclub;

  @NonNull
  public final TextView mixtapefeatured;

  @NonNull
  public final SquareImageView mixtapeimage;

  @NonNull
  public final TextView mixtapeindy;

  @NonNull
  public final TextView mixtapetitle;

  private MixtapeGriditemBinding(@NonNull RelativeLayout rootView, @NonNull DjBadgesView listDj,
      @NonNull TextView mixtapeclub, @NonNull TextView mixtapefeatured,
      @NonNull SquareImageView mixtapeimage, @NonNull TextView mixtapeindy,
      @NonNull TextView mixtapetitle) {
    this.rootView = rootView;
    this.listDj = listDj;
    this.mixtapeclub = mixtapeclub;
    this.mixtapefeatured = mixtapefeatured;
    this.mixtapeimage = mixtapeimage;
    this.mixtapeindy = mixtapeindy;
    this.mixtapetitle = mixtapetitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixtapeGriditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached and
   * added afterwards, so the binding wraps the item rather than the parent.
   */
  @NonNull
  public static MixtapeGriditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mixtape_griditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported. list_dj is checked first, so a view lacking
   * both list_dj and mixtapetitle fails naming list_dj.
   */
  @NonNull
  public static MixtapeGriditemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw after the block can name whichever one
    // returned null.
    int id;
    missingId: {
      id = R.id.list_dj;
      DjBadgesView listDj = ViewBindings.findChildViewById(rootView, id);
      if (listDj == null) {
        break missingId;
      }

      id = R.id.mixtapeclub;
      TextView mixtapeclub = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeclub == null) {
        break missingId;
      }

      id = R.id.mixtapefeatured;
      TextView mixtapefeatured = ViewBindings.findChildViewById(rootView, id);
      if (mixtapefeatured == null) {
        break missingId;
      }

      id = R.id.mixtapeimage;
      // Typed as SquareImageView. A view of another class under this id fails the assignment with
      // ClassCastException rather than with the missing-view message.
      SquareImageView mixtapeimage = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeimage == null) {
        break missingId;
      }

      id = R.id.mixtapeindy;
      TextView mixtapeindy = ViewBindings.findChildViewById(rootView, id);
      if (mixtapeindy == null) {
        break missingId;
      }

      id = R.id.mixtapetitle;
      TextView mixtapetitle = ViewBindings.findChildViewById(rootView, id);
      if (mixtapetitle == null) {
        break missingId;
      }

      // Every field is non-null here. The RelativeLayout cast runs last, after all lookups.
      return new MixtapeGriditemBinding((RelativeLayout) rootView, listDj, mixtapeclub,
          mixtapefeatured, mixtapeimage, mixtapeindy, mixtapetitle);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

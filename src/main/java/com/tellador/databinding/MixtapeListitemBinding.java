/*
 * Binds the mixtape_listitem layout. It uses the same six ids and field names as
 * MixtapeGriditemBinding, but has a LinearLayout root and a plain ImageView for mixtapeimage. Code
 * written against the grid binding's SquareImageView field therefore does not carry over
 * unchanged. bind resolves the ids in order and constructs the binding only once every one is
 * present. Otherwise it throws a NullPointerException naming the first id not found.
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
import com.tellador.ui.widgets.DjBadgesView;

public final class MixtapeListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DjBadgesView listDj;

  @NonNull
  public final TextView mixtapeclub;

  @NonNull
  public final TextView mixtapefeatured;

  /**
   * Declared as ImageView, so any ImageView or subclass placed at R.id.mixtapeimage binds here.
   */
  @NonNull
  public final ImageView mixtapeimage;

  @NonNull
  public final TextView mixtapeindy;

  @NonNull
  public final TextView mixtapetitle;

  private MixtapeListitemBinding(@NonNull LinearLayout rootView, @NonNull DjBadgesView listDj,
      @NonNull TextView mixtapeclub, @NonNull TextView mixtapefeatured,
      @NonNull ImageView mixtapeimage, @NonNull TextView mixtapeindy,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixtapeListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating unattached and then calling
   * addView keeps the row as the view passed to bind.
   */
  @NonNull
  public static MixtapeListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mixtape_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixtapeListitemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Checked first, so a layout missing several of these ids reports list_dj before any later
      // one.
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
      ImageView mixtapeimage = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all six lookups succeed. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new MixtapeListitemBinding((LinearLayout) rootView, listDj, mixtapeclub,
          mixtapefeatured, mixtapeimage, mixtapeindy, mixtapetitle);
    }
    // Converts the numeric id into its resource name, so the exception message names the missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the view_countdown layout: a LinearLayout root and four TextViews for
 * days, hours, minutes and seconds. inflate builds the layout and passes its root to bind. bind
 * finds each child by ID and throws if any is absent, so a built instance always holds all four
 * views.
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

public final class ViewCountdownBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout with any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countDays;

  @NonNull
  public final TextView countHours;

  @NonNull
  public final TextView countMinutes;

  @NonNull
  public final TextView countSeconds;

  private ViewCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView countDays,
      @NonNull TextView countHours, @NonNull TextView countMinutes,
      @NonNull TextView countSeconds) {
    this.rootView = rootView;
    this.countDays = countDays;
    this.countHours = countHours;
    this.countMinutes = countMinutes;
    this.countSeconds = countSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root, which bind needs, while parent
    // still supplies layout parameters. Attachment is done below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found, and
    // the throw below names that view.
    missingId: {
      id = R.id.countDays;
      TextView countDays = ViewBindings.findChildViewById(rootView, id);
      if (countDays == null) {
        break missingId;
      }

      id = R.id.countHours;
      TextView countHours = ViewBindings.findChildViewById(rootView, id);
      if (countHours == null) {
        break missingId;
      }

      id = R.id.countMinutes;
      TextView countMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countMinutes == null) {
        break missingId;
      }

      id = R.id.countSeconds;
      TextView countSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countSeconds == null) {
        break missingId;
      }

      return new ViewCountdownBinding((LinearLayout) rootView, countDays, countHours,
          countMinutes, countSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

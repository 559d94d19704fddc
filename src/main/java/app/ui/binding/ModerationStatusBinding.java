/*
 * Binds the icon and message views of a moderation status line under a ConstraintLayout root. bind
 * looks up the icon, then the message, and returns a holder only if both exist, so callers can set
 * both without null checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Moderation status line of a comment: icon and message.
 */
public final class ModerationStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final AppCompatTextView statusMessage;

  private ModerationStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView statusIcon, @NonNull AppCompatTextView statusMessage) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModerationStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.statusIcon;
      // The icon is checked before the message, so if both are missing the error names the icon
      // ID.
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.statusMessage;
      AppCompatTextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout passes both
      // lookups and then fails with ClassCastException.
      return new ModerationStatusBinding((ConstraintLayout) rootView, statusIcon, statusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

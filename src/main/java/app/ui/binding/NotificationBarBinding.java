/*
 * Binds a notification bar rooted at a LinearLayout, exposing its message text and its badge text
 * as typed fields. bind finds the message first and the badge second, and only a root that
 * contains both yields a binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Notification bar of the conversation screen: message and unread badge.
 */
public final class NotificationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationBadgeTv;

  private NotificationBarBinding(@NonNull LinearLayout rootView, @NonNull TextView notificationMessage, @NonNull TextView notificationBadgeTv) {
    this.rootView = rootView;
    this.notificationMessage = notificationMessage;
    this.notificationBadgeTv = notificationBadgeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.notificationMessage;
      // A null result breaks to the error path with id still set to the message ID, so the thrown
      // message names that view.
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = ResourceIds.notificationBadgeTv;
      TextView notificationBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeTv == null) {
        break missingId;
      }

      // getRoot returns this same LinearLayout, so a root of any other layout type cannot be bound
      // and fails at this cast.
      return new NotificationBarBinding((LinearLayout) rootView, notificationMessage, notificationBadgeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

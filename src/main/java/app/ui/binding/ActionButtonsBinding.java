/*
 * Holds direct references to a ConstraintLayout root and its card and badge children. bind builds
 * them once, so callers reach the views without repeated id lookups, and getRoot returns the root
 * for placing in a parent.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Notifications banner: its card background and the unread-count badge.
 */
public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View card;

  @NonNull
  public final AppCompatTextView badge;

  private ActionButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull View card, @NonNull AppCompatTextView badge) {
    this.rootView = rootView;
    this.card = card;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a failed search breaks out with id naming that
    // view. card is checked before badge, so when both are absent only card is reported.
    missingId: {
      id = ResourceIds.actionsCard;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.actionsBadge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new ActionButtonsBinding((ConstraintLayout) rootView, card, badge);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

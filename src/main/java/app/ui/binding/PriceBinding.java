/*
 * Binds a compact card header rooted at a ConstraintLayout: an icon, an included online-users row,
 * a count and a title. bind resolves them in that order and nests OnlineUsersBinding for the
 * included row, so callers reach the viewing count through onlineViewingUsers. Any missing view
 * ends the method with an exception instead of returning a partly filled holder.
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
 * Compact card header: icon, online viewers, comment count and title.
 */
public final class PriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final OnlineUsersBinding onlineViewingUsers;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView title;

  private PriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull OnlineUsersBinding onlineViewingUsers, @NonNull AppCompatTextView count, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.onlineViewingUsers = onlineViewingUsers;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.priceIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.priceOnlineUsers;
      // The included row is looked up as a plain View because only its root is needed here; its
      // inner count view is resolved by OnlineUsersBinding.bind.
      View onlineViewingUsersView = ViewBindings.findChildViewById(rootView, id);
      if (onlineViewingUsersView == null) {
        break missingId;
      }
      // This nested bind runs before the count and title lookups, so a row without its
      // viewing-count view fails here, with the inner ID in the message, even when count or title
      // are also missing.
      OnlineUsersBinding onlineViewingUsers = OnlineUsersBinding.bind(onlineViewingUsersView);

      id = ResourceIds.priceCount;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = ResourceIds.priceTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PriceBinding((ConstraintLayout) rootView, icon, onlineViewingUsers, count, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an existing ConstraintLayout tree holding a nested online-users binding, two text views
 * and an icon. bind resolves them in a fixed order, building the nested binding as soon as its
 * view is found, and throws a NullPointerException naming the first id that has no view.
 * ConversationInfoBinding.bind calls this bind on its details child, so a missing view here fails
 * that outer bind as well.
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
 * Header of the pre-conversation: title text, comment count and online viewers.
 */
public final class ConversationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OnlineUsersBinding onlineViewingUsers;

  @NonNull
  public final AppCompatTextView textCommentsCount;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ImageView detailsIcon;

  private ConversationHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull OnlineUsersBinding onlineViewingUsers, @NonNull AppCompatTextView textCommentsCount, @NonNull AppCompatTextView textView, @NonNull ImageView detailsIcon) {
    this.rootView = rootView;
    this.onlineViewingUsers = onlineViewingUsers;
    this.textCommentsCount = textCommentsCount;
    this.textView = textView;
    this.detailsIcon = detailsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.onlineViewingUsers;
      View onlineViewingUsersView = ViewBindings.findChildViewById(rootView, id);
      if (onlineViewingUsersView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining three lookups run, so
      // OnlineUsersBinding.bind is called even when a later id turns out to be missing.
      OnlineUsersBinding onlineViewingUsers = OnlineUsersBinding.bind(onlineViewingUsersView);

      id = ResourceIds.textCommentsCount;
      AppCompatTextView textCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentsCount == null) {
        break missingId;
      }

      // The field name textView and the id name headerTextView differ; the id, not the field name,
      // decides which view is bound.
      id = ResourceIds.headerTextView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.detailsIcon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      return new ConversationHeaderBinding((ConstraintLayout) rootView, onlineViewingUsers, textCommentsCount, textView, detailsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout root to a nested avatar binding and a text child. The avatar field is
 * not a view but an AvatarRowBinding wrapping the rowAvatar child, so the avatar's views are
 * reached through it.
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
 * Compact card comment row: the author avatar and the comment text.
 */
public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarRowBinding avatar;

  @NonNull
  public final AppCompatTextView text;

  private ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarRowBinding avatar, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.rowAvatar;
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      // The nested binding is built as soon as rowAvatar is found, so AvatarRowBinding.bind runs
      // before rowText is searched for.
      AvatarRowBinding avatar = AvatarRowBinding.bind(avatarView);

      // Only a missing rowText is reported from this block. Any failure inside
      // AvatarRowBinding.bind comes from that call instead.
      id = ResourceIds.rowText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ButtonRowBinding((ConstraintLayout) rootView, avatar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

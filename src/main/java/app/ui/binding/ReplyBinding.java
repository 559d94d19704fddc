/*
 * Binds a reply prompt row rooted at a ConstraintLayout: an included avatar row, bound through
 * AvatarRowBinding, and a composer text view. The avatar is found and bound before the composer is
 * looked up, so callers get both views or an exception.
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
 * Reply prompt row: the user's avatar and the composer field that opens comment creation.
 */
public final class ReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarRowBinding avatar;

  @NonNull
  public final AppCompatTextView composerInput;

  private ReplyBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarRowBinding avatar, @NonNull AppCompatTextView composerInput) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.composerInput = composerInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.replyAvatar;
      // Only the include's root view is found here; it is passed on to AvatarRowBinding.bind, and
      // any exception from that call propagates out of this method.
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      AvatarRowBinding avatar = AvatarRowBinding.bind(avatarView);

      id = ResourceIds.composerInput;
      // This lookup happens only after the avatar binding has succeeded, so if both views are
      // absent the avatar ID is the one reported.
      AppCompatTextView composerInput = ViewBindings.findChildViewById(rootView, id);
      if (composerInput == null) {
        break missingId;
      }

      return new ReplyBinding((ConstraintLayout) rootView, avatar, composerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an existing ConstraintLayout tree and exposes the nested binding for the child with id
 * ResourceIds.composerAvatar; there is no inflate, so the tree must come from the caller.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Composer bar of the conversation: the user's avatar.
 */
public final class ComposerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarRowBinding avatarView;

  private ComposerBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarRowBinding avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.composerAvatar;
      View avatarViewView = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewView == null) {
        break missingId;
      }
      // The found view is handed to AvatarRowBinding.bind, so the field holds that nested binding
      // rather than the raw view; if the lookup fails, the block exits before this call.
      AvatarRowBinding avatarView = AvatarRowBinding.bind(avatarViewView);

      return new ComposerBinding2((ConstraintLayout) rootView, avatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Toggles the online indicator on the avatar in the reply area.
 */
package app.lorrazo

import app.ui.binding.ConversationViewBinding
import android.view.View

internal class OnlineIndicatorBinder : Function1<Boolean, Unit> {
  private final val binding: ConversationViewBinding

  public constructor(binding: ConversationViewBinding) {
    this.binding = binding
  }

  public override operator fun invoke(p1: Boolean) {
    setOnlineIndicatorVisible(p1)
  }

  public final fun setOnlineIndicatorVisible(isOnlineIndicatorHidden: Boolean) {
    // The flag is inverted: true means hidden, so true gives GONE and false gives VISIBLE.
    binding.reply.avatar.avatarOnlineIndicator.setVisibility(if (!isOnlineIndicatorHidden) View.VISIBLE else View.GONE)
  }
}

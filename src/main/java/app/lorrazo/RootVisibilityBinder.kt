/*
 * Shows the reply area when given true and removes it from layout with GONE when given false;
 * invoke only forwards to setRootVisible.
 */
package app.lorrazo

import app.ui.binding.ConversationViewBinding
import android.view.View

internal class RootVisibilityBinder : Function1<Boolean, Unit> {
  private final val binding: ConversationViewBinding

  public constructor(binding: ConversationViewBinding) {
    this.binding = binding
  }

  public override operator fun invoke(p1: Boolean) {
    setRootVisible(p1)
  }

  public final fun setRootVisible(isRootVisible: Boolean) {
    binding.reply.root.setVisibility(if (isRootVisible) View.VISIBLE else View.GONE)
  }
}

/*
 * Shows or hides the conversation button from a boolean; invoke only forwards to
 * setCommentsButtonVisible, so both entry points give the same result.
 */
package app.lorrazo

import app.ui.binding.ConversationViewBinding
import android.view.View

internal class CommentsButtonVisibility : Function1<Boolean, Unit> {
  private final val binding: ConversationViewBinding

  public constructor(binding: ConversationViewBinding) {
    this.binding = binding
  }

  public override operator fun invoke(p1: Boolean) {
    setCommentsButtonVisible(p1)
  }

  public final fun setCommentsButtonVisible(visible: Boolean) {
    // A hidden button is GONE and takes no layout space.
    binding.button.setVisibility(if (visible) View.VISIBLE else View.GONE)
  }
}

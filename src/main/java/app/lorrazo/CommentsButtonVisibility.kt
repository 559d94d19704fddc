package app.lorrazo

import app.ui.binding.ConversationViewBinding

internal class CommentsButtonVisibility : Function1<Boolean, Unit> {
  private final val binding: ConversationViewBinding

  public constructor(binding: ConversationViewBinding) {
    this.binding = binding
  }

  public override operator fun invoke(p1: Boolean) {
    setCommentsButtonVisible(p1)
  }

  public final fun setCommentsButtonVisible(visible: Boolean) {
    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button takes no layout space.
    binding.button.setVisibility(if (visible) 0 else 8)
  }
}

package app.lorrazo

import app.ui.binding.ConversationViewBinding
import db.LiveIndicatorType
import replies.LiveIndicatorPresenter
import landaZo.core.view.isVisibleOnScreen

internal class OnlineUsersBinder : Function1<LiveIndicatorType, Unit> {
  private final val binding: ConversationViewBinding

  private final val fragment: LorraZoFragment

  public constructor(binding: ConversationViewBinding, fragment: LorraZoFragment) {
    this.binding = binding
    this.fragment = fragment
  }

  public override operator fun invoke(p1: LiveIndicatorType) {
    bindOnlineUsers(p1)
  }

  public final fun bindOnlineUsers(type: LiveIndicatorType) {
    // The type is forwarded only when binding.button.isVisibleOnScreen() is true and the presenter exists;
    // otherwise this update is dropped, not queued.
    if (binding.button.isVisibleOnScreen()) {
      val presenter: LiveIndicatorPresenter? = fragment.liveIndicatorPresenter
      if (presenter != null) {
        presenter.setType(type)
      }
    }
  }
}

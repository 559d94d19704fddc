/*
 * Handles a press of the conversation button by disabling it and sending a show-more event to the
 * view.
 */
package app.lorrazo

import android.content.Context
import app.ui.binding.ConversationViewBinding

internal class RetryClickHandler : Function0<Unit> {
  private final val binding: ConversationViewBinding

  private final val fragment: LorraZoFragment

  public constructor(binding: ConversationViewBinding, fragment: LorraZoFragment) {
    this.binding = binding
    this.fragment = fragment
  }

  public override operator fun invoke() {
    // Disabling first stops repeat presses; nothing here enables the button again.
    binding.button.setEnabled(false)
    val receiver: ConversationView = fragment.conversationViewModel.view
    val context: Context = fragment.requireContext()
    receiver.onEvent(ViewEvent.OnShowMoreBtnClicked(context))
  }
}

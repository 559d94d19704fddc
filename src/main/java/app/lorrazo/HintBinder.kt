/*
 * Sets the reply composer's input hint to each string it receives; invoke and bindHint do the same
 * thing.
 */
package app.lorrazo

import app.ui.binding.ConversationViewBinding

internal class HintBinder : Function1<String, Unit> {
  private final val binding: ConversationViewBinding

  public constructor(binding: ConversationViewBinding) {
    this.binding = binding
  }

  public override operator fun invoke(hint: String) {
    bindHint(hint)
  }

  public final fun bindHint(hint: String) {
    binding.reply.composerInput.setHint(hint)
  }
}

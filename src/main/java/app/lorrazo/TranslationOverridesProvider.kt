/*
 * Fetches the view model's translation text overrides on each call; the map may be null, and null
 * is passed on to the caller.
 */
package app.lorrazo

import landaZo.core.domain.model.TranslationTextOverrides

internal class TranslationOverridesProvider : Function0<Map<TranslationTextOverrides, String>?> {
  private final val viewModel: ConversationViewModel

  public constructor(viewModel: ConversationViewModel) {
    this.viewModel = viewModel
  }

  public override operator fun invoke(): Map<TranslationTextOverrides, String>? = viewModel.getTranslationTextOverrides()
}

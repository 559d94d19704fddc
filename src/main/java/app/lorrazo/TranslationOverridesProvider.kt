package app.lorrazo

internal class TranslationOverridesProvider : Function0<Map<String, String>> {
  private final val viewModel: ConversationViewModel

  public constructor(viewModel: ConversationViewModel) {
    this.viewModel = viewModel
  }

  /**
   * Fetched from the view model on every call, not cached.
   */
  public override operator fun invoke(): Map<String, String> = viewModel.getTranslationTextOverrides()
}

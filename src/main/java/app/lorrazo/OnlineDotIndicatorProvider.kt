/*
 * Asks the view model on each call whether the online dot indicator is disabled.
 */
package app.lorrazo

internal class OnlineDotIndicatorProvider : Function0<Boolean> {
  private final val viewModel: ConversationViewModel

  public constructor(viewModel: ConversationViewModel) {
    this.viewModel = viewModel
  }

  public override operator fun invoke(): Boolean = viewModel.isOnlineDotIndicatorDisabled()
}

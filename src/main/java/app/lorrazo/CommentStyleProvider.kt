/*
 * Supplies the comment actions config by asking the view model on every call, so no result is kept
 * between calls.
 */
package app.lorrazo

import commentactions.CommentActionsConfig

internal class CommentStyleProvider : Function0<CommentActionsConfig> {
  private final val viewModel: ConversationViewModel

  public constructor(viewModel: ConversationViewModel) {
    this.viewModel = viewModel
  }

  public override operator fun invoke(): CommentActionsConfig = viewModel.getCommentActionsConfig()
}

/*
 * Turns the view model's label lookup into a function: each CommentLabels value goes to
 * getCommentLabelConfig, and a null config is passed back to the caller.
 */
package app.lorrazo

import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels

internal class CommentLabelConfigProvider : Function1<CommentLabels, CommentLabelConfig?> {
  private final val viewModel: ConversationViewModel

  public constructor(viewModel: ConversationViewModel) {
    this.viewModel = viewModel
  }

  public override operator fun invoke(p1: CommentLabels): CommentLabelConfig? = viewModel.getCommentLabelConfig(p1)
}

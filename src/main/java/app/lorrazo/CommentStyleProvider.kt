package app.lorrazo

import app.comment.CommentStyle

internal class CommentStyleProvider : Function0<CommentStyle?> {
  private final val viewModel: ConversationViewModel

  public constructor(viewModel: ConversationViewModel) {
    this.viewModel = viewModel
  }

  /**
   * Reads the comment style from the view model each time it is invoked.
   */
  public override operator fun invoke(): CommentStyle? = viewModel.getCommentStyle()
}

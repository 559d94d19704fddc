/*
 * Tells the conversation view that the comment menu was closed, sending an
 * OnCommentMenuActionClosed event that carries the comment id from the menu state captured at
 * construction.
 */
package app.lorrazo

import landaZo.core.domain.model.CommentMenuState

internal class CommentMenuAction : Function0<Unit> {
  private final val state: CommentMenuState

  private final val fragment: LorraZoFragment

  public constructor(fragment: LorraZoFragment, state: CommentMenuState) {
    this.state = state
    this.fragment = fragment
  }

  public override operator fun invoke() {
    fragment.conversationViewModel.view.onEvent(ViewEvent.OnCommentMenuActionClosed(state.data.commentId))
  }
}

/*
 * Passes each item action on to the fragment's sendMenuAction; it holds the fragment and adds no
 * logic of its own.
 */
package app.lorrazo

import app.conversation.action.ItemAction

internal class ItemActionHandler : Function1<ItemAction, Unit> {
  private final val fragment: LorraZoFragment

  public constructor(fragment: LorraZoFragment) {
    this.fragment = fragment
  }

  public override operator fun invoke(p1: ItemAction) {
    handleItemAction(p1)
  }

  public final fun handleItemAction(action: ItemAction) {
    fragment.sendMenuAction(action)
  }
}

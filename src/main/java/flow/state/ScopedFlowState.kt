package flow.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class ScopedFlowState(
  private val scope: CoroutineScope,
  private val parent: AuthorBadgeBinding,
  config: StateConfig?
) {

  private val flowStore = FlowStore(parent.build(), scope)

  val ownerState: StateConfig?
    get() = null

  /**
   * ownerState is always null; the completion block only reads it, so upstream errors still reach
   * collectors.
   */
  fun buildState(): AuthorBadgeBinding {
    // The owner state is only read on start and on completion; nothing is emitted
    return AuthorBadgeBinding(
        flowStore.downstreamFlow()
            .onStart { ownerState }
            .onCompletion { ownerState },
        parent.receiver(),
        parent.callback()
    ) { flowStore.latestEvent() }
  }

  suspend fun refresh() {
    flowStore.refresh()
  }
}

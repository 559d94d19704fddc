package flow.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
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
   * ownerState is always null; the catch block neither emits nor rethrows, so upstream errors end
   * the flow without reaching collectors.
   */
  fun buildState(): AuthorBadgeBinding {
    // The owner state is only read on start and on failure; nothing is emitted
    return AuthorBadgeBinding(
        flowStore.downstreamFlow()
            .onStart { ownerState }
            .catch { ownerState },
        parent.receiver(),
        parent.callback()
    ) { flowStore.latestEvent() }
  }

  suspend fun refresh() {
    flowStore.refresh()
  }
}

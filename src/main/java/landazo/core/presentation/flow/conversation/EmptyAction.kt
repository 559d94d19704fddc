/*
 * Callback that does nothing, for places needing a no-argument action.
 */
package landaZo.core.presentation.flow.conversation

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}

/*
 * Empty no-argument action whose invocation has no effect at all.
 */
package landaZo.core.presentation.flow.lorrazo

internal object PlaceholderAction : () -> Unit {
    override fun invoke() {
        //do nothing
    }

}

/*
 * No-op callback usable wherever a no-argument action is required.
 */
package landaZo.core.presentation.flow.lorrazo

internal object FallbackAction : () -> Unit {
    override fun invoke() {
        //do nothing
    }

}

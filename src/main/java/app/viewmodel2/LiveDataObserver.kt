/*
 * Adapts a plain function into a LiveData Observer whose identity follows the wrapped function.
 */
package app.viewmodel2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override val functionDelegate: kotlin.Function<*>
        get() = function

    /**
     * Two wrappers around the same function compare equal, with a matching hashCode, so they count
     * as one observer wherever equals is used.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

/*
 * A safe collector that treats AbortFlowException as exception-transparent outright and leaves
 * every other throwable to the inherited isTransparent check. The context and continuation go
 * straight to the base class.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.flow.internal.AbstractSafeCollector;

final class SafeCollector extends AbstractSafeCollector {
    @Override // app.flow.internal.AbstractSafeCollector
    public boolean isExceptionTransparent(Throwable th) {
        if (th instanceof AbortFlowException) {
            return true;
        }
        return isTransparent(th);
    }

    public SafeCollector(CoroutineContext coroutineContext, Continuation continuation) {
        super(coroutineContext, continuation);
    }
}

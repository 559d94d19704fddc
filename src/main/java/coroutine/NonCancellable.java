/*
 * Singleton scope whose context is always the empty coroutine context, so it carries no Job,
 * dispatcher or other element.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class NonCancellable implements CoroutineScope {
    public static final NonCancellable INSTANCE = new NonCancellable();

    private NonCancellable() {
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}

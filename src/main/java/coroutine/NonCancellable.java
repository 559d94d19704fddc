package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Singleton scope whose context is always EmptyCoroutineContext, so it carries no Job.
 */
public final class NonCancellable implements CoroutineScope {
    public static final NonCancellable INSTANCE = new NonCancellable();

    private NonCancellable() {
    }

    @Override // coroutine.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}

/*
 * A single shared continuation whose resumeWith ignores every result passed to it and whose
 * context is always the empty coroutine context. Its private constructor keeps INSTANCE as the
 * only instance.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    private static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    @Override // app.coroutines.Continuation
    public void resumeWith(Object obj) {
    }

    private EmptyContinuation() {
    }

    @Override // app.coroutines.Continuation
    public CoroutineContext getContext() {
        return context;
    }
}

/*
 * A coroutine context that pairs a throwable with another context. plus, minusKey, get and fold
 * all forward to the wrapped context and return its results unchanged, so the object behaves like
 * that context in lookups and combinations. The public cause field carries the throwable, and
 * neither constructor argument is checked for null.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class FailureContext implements CoroutineContext {
    private final CoroutineContext delegate;
    public final Throwable cause;

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return this.delegate.fold(obj, function2);
    }

    public FailureContext(Throwable th, CoroutineContext coroutineContext) {
        this.delegate = coroutineContext;
        this.cause = th;
    }
}

/*
 * Cancellable continuation that reports direct resume and routes both outcomes through tryResume,
 * wrapping a throwable in CompletedExceptionally so a failure is stored apart from a normal value;
 * await suspends through awaitSuspend, then calls P7.b_2.f() before returning that result.
 */
package coroutine;

import kotlin.coroutines.Continuation;

final class CancellableContinuationImpl extends AbstractCancellableContinuation implements CancellableResumer {

    @Override
    public boolean isDirectResume() {
        return true;
    }

    @Override // coroutine.CancellableResumer
    public boolean resumeWithException(Throwable exception) {
        return tryResume(new CompletedExceptionally(exception, false, 2, null));
    }

    @Override // coroutine.CancellableResumer
    public boolean resumeWithValue(Object value) {
        return tryResume(value);
    }

    @Override
    public Object getStateResult() {
        return getState();
    }

    @Override
    public Object await(Continuation continuation) {
        Object result = awaitSuspend(continuation);
        P7.b_2.f();
        return result;
    }

    public CancellableContinuationImpl(Job parent) {
        super(true);
        initParentJob(parent);
    }
}

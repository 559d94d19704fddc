package coroutine;

import kotlin.coroutines.Continuation;

/**
 * Helpers that create, reuse and configure CancellableContinuationCore instances.
 */
public abstract class ContinuationSupportKt {
    /**
     * Wraps the handler and installs it as the continuation's cancel handler.
     */
    public static final void invokeOnCancellation(CancellableContinuation continuation, CompletionHandler handler) {
        setResumeHandler(continuation, new InvokeOnCancellation(handler));
    }

    // Reuses the continuation held by the delegate when it is still reusable; otherwise creates a new one.
    public static final CancellableContinuationCore getOrCreateCancellableContinuation(Continuation delegate) {
        if (!(delegate instanceof p8.h_2)) {
            return new CancellableContinuationCore(delegate, 1);
        } else {
            CancellableContinuationCore reusable = ((p8.h_2) delegate).l();
            if (reusable != null) {
                // A held continuation that is no longer reusable is dropped, so a fresh one is
                // built below.
                if (!reusable.isReusable()) {
                    reusable = null;
                }
                if (reusable != null) {
                    return reusable;
                }
            }
            return new CancellableContinuationCore(delegate, 2);
        }
    }

    /**
     * Only CancellableContinuationCore can hold a handler. Any other implementation throws
     * UnsupportedOperationException.
     */
    public static final void setResumeHandler(CancellableContinuation continuation, CancelHandler handler) {
        if (!(continuation instanceof CancellableContinuationCore))
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        ((CancellableContinuationCore) continuation).setCancelHandler(handler);
    }
}

/*
 * Job node that wraps a handler behind an atomic flag and returns true from isOnCancelling.
 */
package coroutine;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class InvokeOnceHandler extends JobNode {
    /**
     * The updater finds the field by this exact name, so renaming the field makes class
     * initialisation fail.
     */
    private static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");
    private final Y7.l_2 handler;
    private volatile int _invoked$volatile = 0;

    public InvokeOnceHandler(Y7.l_2 handler) {
        this.handler = handler;
    }

    private static final AtomicIntegerFieldUpdater getInvokedUpdater$volatile() {
        return INVOKED_UPDATER;
    }

    @Override
    public boolean isOnCancelling() {
        return true;
    }

    // Runs the handler at most once, even if invoked concurrently.
    @Override
    public void invoke(Throwable cause) {
        // Only the call that moves the flag from 0 to 1 runs the handler; the flag is set first,
        // so a handler that throws still counts as run.
        if (getInvokedUpdater$volatile().compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }
}

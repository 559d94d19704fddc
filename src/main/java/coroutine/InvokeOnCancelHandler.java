/*
 * Job node that calls its handler with the cause on every invoke, with no once-only guard, and
 * returns false from isOnCancelling.
 */
package coroutine;

final class InvokeOnCancelHandler extends JobNode {
    private final Y7.l_2 handler;

    public InvokeOnCancelHandler(Y7.l_2 handler) {
        this.handler = handler;
    }

    @Override
    public boolean isOnCancelling() {
        return false;
    }

    @Override
    public void invoke(Throwable cause) {
        this.handler.invoke(cause);
    }
}

/*
 * Job node that runs on cancelling: it asks its continuation for the cancellation cause derived
 * from the node's job, then passes that cause back to the same continuation's onParentCancelled.
 */
package coroutine;

final class ResumeOnCancel extends JobNode {
    public final CancellableContinuationCore continuation;

    public ResumeOnCancel(CancellableContinuationCore continuation) {
        this.continuation = continuation;
    }

    @Override
    public boolean isOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable cause) {
        CancellableContinuationCore continuation = this.continuation;
        continuation.onParentCancelled(continuation.getCancellationCause(getJob()));
    }
}

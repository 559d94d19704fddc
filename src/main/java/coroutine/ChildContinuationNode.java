/*
 * Job node that acts as a child handle for the job it is attached to: cancellation reports and the
 * parent lookup both go to getJob(), and when invoked it passes that same job to
 * host.attachChildHandle; isOnCancelling returns true.
 */
package coroutine;

final class ChildContinuationNode extends JobNode implements ChildHandle {
    public final ChildHandleHost host;

    public ChildContinuationNode(ChildHandleHost host) {
        this.host = host;
    }

    @Override // coroutine.ChildHandle
    public boolean childCancelled(Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override // coroutine.ChildHandle
    public Job getParent() {
        return getJob();
    }

    @Override
    public boolean isOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable cause) {
        this.host.attachChildHandle(getJob());
    }
}

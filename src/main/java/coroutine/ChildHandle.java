/*
 * Link from a child back to its parent job, used to report a child's cancellation cause.
 */
package coroutine;

public interface ChildHandle extends CompletionHandler {
    boolean childCancelled(Throwable th);

    Job getParent();
}

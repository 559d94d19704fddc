/*
 * Job that accepts the JobSupport it is attached to, as ChildContinuationNode passes its job here
 * when invoked.
 */
package coroutine;

public interface ChildHandleHost extends Job {
    void attachChildHandle(JobSupport jobSupport);
}

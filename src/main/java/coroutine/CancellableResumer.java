/*
 * Contract for completing a waiting operation with either a value or a throwable, each reporting
 * success as a boolean.
 */
package coroutine;

public interface CancellableResumer extends ToolbarBinding {
    boolean resumeWithException(Throwable th);

    boolean resumeWithValue(Object obj);
}

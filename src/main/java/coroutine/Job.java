/*
 * Lifecycle contract for a job that is also a coroutine context element, found in a context under
 * the shared JobKey instance. Default-argument cancel and the four context operations are provided
 * as static helpers in DefaultImpls, the latter delegating to the standard
 * CoroutineContext.Element behaviour.
 */
package coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface Job extends CoroutineContext.Element {
    /**
     * Every Job shares this one key, so a context holds at most one Job element.
     */
    Job.JobKey Key = Job.JobKey.INSTANCE;

    final class JobKey implements CoroutineContext.Key {
        static final JobKey INSTANCE = new JobKey();

        private JobKey() {
        }
    }

    void cancel(CancellationException cancellationException);

    ChildHandle attachChild(ChildHandleHost host);

    CancellationException getCancellationException();

    h8.g_2 getChildren();

    CompletionHandler invokeOnCancelling(Y7.l_2 handler);

    CompletionHandler invokeOnCompletion(boolean z, boolean z2, Y7.l_2 handler);

    boolean isActive();

    boolean isCancelled();

    boolean isCompleted();

    Object joinSuspend(Continuation continuation);

    boolean start();

    abstract class DefaultImpls {
        public static void cancel$default(Job job, CancellationException cancellationException, int mask, Object obj) {
            // A non-null obj marks a super call using defaults, which is rejected; otherwise bit 0
            // of mask means the exception was omitted, e.g. mask 1 calls cancel(null) and mask 0
            // passes cancellationException on.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            job.cancel((mask & 1) != 0 ? null : cancellationException);
        }

        public static Object fold(Job job, Object initial, Function2 operation) {
            return CoroutineContext.Element.DefaultImpls.fold(job, initial, operation);
        }

        public static CoroutineContext.Element get(Job job, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.get(job, key);
        }

        public static CoroutineContext minusKey(Job job, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(job, key);
        }

        public static CoroutineContext plus(Job job, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(job, context);
        }
    }
}

/*
 * Wraps a no-argument action so it runs at most once per interval. Each wrapper has its own
 * last-run time, captured by the closure, so separate wrappers throttle independently.
 */
package app.viewmodel2;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public abstract class ThrottleKt {

    public static final Function0 throttle(
            long throttleMillis,
            Function0 action) {
        return throttleImpl(throttleMillis, action);
    }

    private static final Function0 throttleImpl(
            final long throttleMillis,
            final Function0 action) {
        // Starts at 0, so the first call runs as long as the clock reads more than throttleMillis.
        final LongRef lastInvoked = new LongRef();
        // Runs the action only when more than throttleMillis passed since its last run.
        final class ThrottledAction extends Lambda implements Function0 {
            ThrottledAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeThrottled();
                return Unit.INSTANCE;
            }

            public final void invokeThrottled() {
                long currentTime = System.currentTimeMillis();
                // The comparison is strict. With throttleMillis 750 and a last run at 1000 ms, a
                // call at 1750 is skipped and a call at 1751 runs. A skipped call does not move
                // the timer.
                if (currentTime - lastInvoked.element > throttleMillis) {
                    // The time is recorded before the action runs, so an action that throws still
                    // starts a new interval.
                    lastInvoked.element = currentTime;
                    action.invoke();
                }
            }
        }
        return new ThrottledAction();
    }
}

package app.viewmodel2;

import support.ReplyBinding;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import functions.NullaryFunction;

public abstract class ThrottleKt {

    public static final NullaryFunction throttle(
            long throttleMillis,
            NullaryFunction action) {
        return throttleImpl(throttleMillis, action);
    }

    private static final NullaryFunction throttleImpl(
            final long throttleMillis,
            final NullaryFunction action) {
        final ReplyBinding lastInvoked = new ReplyBinding();
        // Runs the action only when more than throttleMillis passed since its last run.
        final class ThrottledAction extends Lambda implements NullaryFunction {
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
                // Strictly greater: with 750 ms, a call exactly 750 ms after the last run is
                // dropped, and one at 751 ms runs.
                if (currentTime - lastInvoked.element > throttleMillis) {
                    // The timestamp is stored before the action runs, so a call made from inside
                    // the action itself is dropped.
                    lastInvoked.element = currentTime;
                    action.invoke();
                }
            }
        }
        return new ThrottledAction();
    }
}

package app.interop;

import kotlin.coroutines.Continuation;

/**
 * Implementations decide what the lock means; call takes a Continuation, so it is the suspending
 * entry point seen from Java.
 */
public interface ActionHandler {
    boolean isLocked();

    void unlock(Object result);

    Object call(Object args, Continuation continuation);

    // Resolves the default argument of unlock: bit 0 of the mask means "no owner given"
    abstract class DefaultImpls {
        public static void unlock$default(ActionHandler handler, Object result, int mask, Object marker) {
            // A non-null marker signals a super call, which this default-argument bridge cannot
            // serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            // With bit 0 set the given result is ignored and unlock receives null.
            handler.unlock((mask & 1) != 0 ? null : result);
        }
    }
}

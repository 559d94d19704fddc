/*
 * Defines the sending and closing side of a channel, plus a static helper that applies a default
 * close cause before calling close.
 */
package app.channels;

import functions.UnaryFunction;

import kotlin.coroutines.Continuation;

public interface Receiver {

    abstract class Defaults {

        public static boolean closeDefault(Receiver receiver, Throwable t, int mask, Object o) {
            // A non-null trailing argument marks a super call with default arguments, which this
            // helper rejects.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            // Bit 1 of the mask selects the default (null) cause.
            if ((mask & 1) != 0) {
                t = null;
            }
            // Returns whatever the receiver's own close reports.
            return receiver.close(t);
        }

    }

    void invokeOnClose(UnaryFunction handler);


    Object trySend(Object element);

    boolean close(Throwable cause);

    Object emit(Object element, Continuation continuation);

    boolean isClosed();
}

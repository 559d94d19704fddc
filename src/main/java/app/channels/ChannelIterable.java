/*
 * Declares channel operations: suspending send and receive, non-blocking poll, an emptiness check,
 * iteration, and cancellation with a cause.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ChannelIterable {
    Object send(Continuation continuation);

    Object poll();

    boolean isEmpty();

    ChannelIterator iterator();

    void cancel(CancellationException cause);

    Object receive(Continuation continuation);
}

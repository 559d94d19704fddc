/*
 * Combines a coroutine scope with a receiver, and exposes the receiver that it sends through.
 */
package app.channels;

import coroutine.CoroutineScope;

public interface Channel extends CoroutineScope, Receiver {

    Receiver getChannel();
}

/*
 * Adapts a Delegate to the Dispatcher interface by forwarding each dispatch call, with its segment
 * and index, unchanged.
 */
package app.channels;

import coroutine.Delegate;
import coroutine.Dispatcher;

import internal.Segment;

final class HandlerAdapter implements Dispatcher {

    public final Delegate delegate;

    public HandlerAdapter(Delegate delegate) {
        this.delegate = delegate;
    }


    @Override
    public void dispatch(Segment segment, int i) {
        delegate.dispatch(segment, i);
    }
}

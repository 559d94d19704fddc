/*
 * Adapts a Receiver to the Collector interface. emit forwards each value to the receiver and
 * passes the suspension marker back when the receiver suspends. In every other case it returns
 * Unit and discards the receiver's own result.
 */
package app.flow;

import app.channels.Receiver;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import app.stream.Collector;

public final class FlowCollectorAdapter implements Collector {
    private final Receiver delegate;

    public FlowCollectorAdapter(Receiver receiver) {
        this.delegate = receiver;
    }

    @Override // app.stream.Collector
    public Object emit(Object obj, Continuation continuation) {
        Object objEmit = this.delegate.emit(obj, continuation);
        if (objEmit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objEmit;
        }
        return Unit.INSTANCE;
    }
}

/*
 * A channel flow that wraps an upstream ConfigModel and collects it directly into the downstream
 * collector. create rebuilds the flow over the same upstream with a new context, capacity and
 * overflow policy, so the upstream stays shared across those rebuilt copies. getUpstream exposes
 * that upstream.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;
import app.stream.Collector;
import app.stream.ConfigModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FusedFlow extends ChannelFlow {
    public FusedFlow(ConfigModel configModel, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits in i2 select defaults: 2 gives the empty context, 4 gives capacity -3 and 8 gives
        // SUSPEND. Bit 1 is not checked, so configModel is always used as given; for example, an
        // i2 of 12 keeps the context but defaults the other two.
        this(configModel, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    public FusedFlow(ConfigModel configModel, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(configModel, coroutineContext, i, bufferOverflow);
    }

    @Override
    protected AbstractChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new FusedFlow(this.flow, coroutineContext, i, bufferOverflow);
    }

    @Override
    public ConfigModel getUpstream() {
        return this.flow;
    }

    @Override
    protected Object flowCollect(Collector collector, Continuation continuation) {
        // The suspension marker is passed back so that the caller suspends; any other result from
        // the upstream is replaced by Unit.
        Object objCollect = this.flow.collect(collector, continuation);
        if (objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objCollect;
        }
        return Unit.INSTANCE;
    }
}

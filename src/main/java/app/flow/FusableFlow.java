/*
 * A flow configuration that can be fused with a coroutine context, a buffer capacity and an
 * overflow policy to produce a new ConfigModel.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.stream.ConfigModel;

public interface FusableFlow extends ConfigModel {

    public static abstract class FusableFlowDefaults {
        /**
         * Fills in defaults for each argument whose bit is set in i2: bit 1 gives the empty
         * context, bit 2 gives capacity -3 and bit 4 gives SUSPEND. For example, an i2 of 6 keeps
         * the given context but uses -3 and SUSPEND. A non-null obj throws before any default is
         * applied.
         */
        public static ConfigModel fuse$default(FusableFlow fusableFlow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            if ((i2 & 1) != 0) {
                coroutineContext = EmptyCoroutineContext.INSTANCE;
            }
            if ((i2 & 2) != 0) {
                i = -3;
            }
            if ((i2 & 4) != 0) {
                bufferOverflow = BufferOverflow.SUSPEND;
            }
            return fusableFlow.fuse(coroutineContext, i, bufferOverflow);
        }
    }

    ConfigModel fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);
}

/*
 * Publishes whether the SDK is enabled as a SharedFlow that replays its latest value. The flow
 * starts as Enabled.
 */
package app.session;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import landaZo.core.domain.model.SdkState;

public final class SdkStateHolder {
   /**
    * With a replay of 1 and DROP_OLDEST, tryEmit always succeeds and a new subscriber sees only
    * the last state. For example, Enabled followed by Disabled leaves Disabled.
    */
   private final MutableSharedFlow sdkState = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

   public SdkStateHolder() {
      this.sdkState.tryEmit(SdkState.Enabled);
   }

   public final void disable() {
      this.sdkState.tryEmit(SdkState.Disabled);
   }

   public final void enable() {
      this.sdkState.tryEmit(SdkState.Enabled);
   }

   public final SharedFlow getSdkState() {
      return this.sdkState;
   }
}

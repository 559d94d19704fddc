package app.session;

import n8.C_2;
import n8.E_2;
import n8.x_2;

import landaZo.core.domain.model.SdkState;

/**
 * Starts as Enabled; enable and disable each publish a new state value.
 */
public final class SdkStateHolder {
   private final x_2 sdkState = E_2.b(1, 0, null, 6, null);

   public SdkStateHolder() {
      this.sdkState.m(SdkState.Enabled);
   }

   public final void disable() {
      this.sdkState.m(SdkState.Disabled);
   }

   public final void enable() {
      this.sdkState.m(SdkState.Enabled);
   }

   public final C_2 getSdkState() {
      return this.sdkState;
   }
}

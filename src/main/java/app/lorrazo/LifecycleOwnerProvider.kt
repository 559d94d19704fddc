/*
 * Defers to the wrapped provider on every call, so the owner returned is whatever that provider
 * gives at that moment.
 */
package app.lorrazo

import androidx.lifecycle.ViewModelStoreOwner

public class LifecycleOwnerProvider : Function0<ViewModelStoreOwner> {
  private final val provider: Function0<ViewModelStoreOwner>

  public constructor(provider: Function0<ViewModelStoreOwner>) {
    this.provider = provider
  }

  public override operator fun invoke(): ViewModelStoreOwner {
    return provider.invoke()
  }
}

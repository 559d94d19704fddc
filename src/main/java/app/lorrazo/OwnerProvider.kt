/*
 * Returns the ViewModelStoreOwner from the wrapped provider, calling it again on every invoke
 * rather than keeping the first result.
 */
package app.lorrazo

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerProvider : Function0<ViewModelStoreOwner> {
  private final val provider: Function0<ViewModelStoreOwner>

  public constructor(provider: Function0<ViewModelStoreOwner>) {
    this.provider = provider
  }

  public override operator fun invoke(): ViewModelStoreOwner {
    return provider.invoke()
  }
}

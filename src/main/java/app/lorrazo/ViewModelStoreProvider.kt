/*
 * Gives the ViewModelStore that belongs to the lazy owner; the owner is read only inside invoke,
 * so building this object does not resolve it.
 */
package app.lorrazo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider : Function0<ViewModelStore> {
  private final val owner: Lazy<ViewModelStoreOwner>

  public constructor(owner: Lazy<ViewModelStoreOwner>) {
    this.owner = owner
  }

  public override operator fun invoke(): ViewModelStore {
    val storeOwner: ViewModelStoreOwner = owner.value
    return storeOwner.viewModelStore
  }
}

/*
 * Picks CreationExtras in a fixed order: the provider's result if the provider exists and returns
 * non-null, then the owner's default extras, then CreationExtras.Empty.
 */
package app.lorrazo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider : Function0<CreationExtras> {
  private final val provider: Function0<CreationExtras>?

  private final val owner: Lazy<ViewModelStoreOwner>

  public constructor(provider: Function0<CreationExtras>?, owner: Lazy<ViewModelStoreOwner>) {
    this.provider = provider
    this.owner = owner
  }

  public override operator fun invoke(): CreationExtras {
    val extras: CreationExtras? = if (provider != null) provider.invoke() else null
    if (extras != null) {
      return extras
    } else {
      // The lazy owner is read only on this fallback path, never when the provider supplies
      // extras.
      val storeOwner: ViewModelStoreOwner = owner.value
      return if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
  }
}

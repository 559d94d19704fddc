/*
 * Supplies ViewModels to ViewModelProvider by looking up an injected provider in a class-keyed map
 * and invoking it on each create request.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactoryMap(
    private val creators: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact match first, then the first registered class the requested type is assignable from
        val creator: Provider<out ViewModel> =
            creators[modelClass] ?: creators.asSequence().firstOrNull { entry ->
                modelClass.isAssignableFrom(entry.key)
            }?.value ?: throw IllegalArgumentException("Failed requirement.")

        @Suppress("UNCHECKED_CAST")
        return try {
            // A fallback match returns the registered subtype, which still satisfies T; any
            // exception from the provider is rethrown wrapped in RuntimeException.
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}

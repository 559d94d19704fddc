package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import keys.ViewModelKeys
import kotlin.reflect.KClass

/**
 * Gets existing or creates new ViewModels from the passed Store.
 */
internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    /**
     * Gets existing or creates new ViewModel from the passed Store.
     *
     * @param key        The key to use to identify the ViewModel.
     * @param modelClass The class of the ViewModel to create.
     * @return A ViewModel that is an instance of the given type [modelClass].
     */
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T {
        val viewModel = store[key]
        // False for a null entry or one of another type under the same key; both fall through to
        // creating a new instance.
        if (modelClass.isInstance(viewModel)) {
            //If we are going to return our existing ViewModel, let the factory know
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)

            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // The key is added to the extras so the factory can see it.
        val modelCreationExtras = ViewModelExtrasBuilder(extras)
        modelCreationExtras[ViewModelKeys.ViewModelKey] = key
        val newViewModel: T =
            ViewModelStoreHelper.create(factory, modelClass, modelCreationExtras)
        // Stores under the same key, replacing whatever was held there.
        store.put(key, newViewModel)

        return newViewModel
    }
}

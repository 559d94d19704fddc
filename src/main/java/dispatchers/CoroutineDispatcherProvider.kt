package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the SDK runs its work on; tests can hand in their own. */
interface CoroutineDispatcherProvider {
    fun io(): CoroutineDispatcher
    fun main(): CoroutineDispatcher
    val default: CoroutineDispatcher
}

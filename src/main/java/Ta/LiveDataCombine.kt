package Ta

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Pairs the latest values of both sources; emits on every change once each source has a value.
 */
fun <A, B> LiveData<A>.combineWith(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    fun update() {
        val first = this.value ?: return
        val second = other.value ?: return
        result.value = first to second
    }
    result.addSource(this) { update() }
    result.addSource(other) { update() }
    return result
}

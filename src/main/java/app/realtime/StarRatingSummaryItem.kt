package app.realtime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of two LiveData sources combined by zipper: it emits again whenever either
 * source changes, reading the other source's current value (null until it has one).
 */
class StarRatingSummaryItem<A, B, R>(
    first: LiveData<A>,
    second: LiveData<B>,
    zipper: (A?, B?) -> R
) : MediatorLiveData<R>() {

    init {
        addSource(first) { value = zipper(it, second.value) }
        addSource(second) { value = zipper(first.value, it) }
    }
}

/*
 * Function object that forwards each live indicator value into a MutableLiveData.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import db.LiveIndicatorType

internal class LiveDataPoster(
    private val liveData: MutableLiveData<LiveIndicatorType>
) : (LiveIndicatorType) -> Unit {

    override fun invoke(p1: LiveIndicatorType) {
        postResult(p1)
    }

    fun postResult(liveIndicatorType: LiveIndicatorType) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // dispatches, observers see only the last.
        return liveData.postValue(liveIndicatorType)
    }
}

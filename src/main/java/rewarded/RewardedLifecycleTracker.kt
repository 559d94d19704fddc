package rewarded

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Follows the process lifecycle, so rewarded ads know whether the app is in the foreground.
 */
@Singleton
class RewardedLifecycleTracker @Inject constructor() : DefaultLifecycleObserver {
    var isRegistered: Boolean = false
    var isInForeground: Boolean = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
    }
}

package nimbus

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the Nimbus SDK's app-wide state: whether it is initialized, and the counters and last
 * values that go into the published NimbusState. The state flow stays null until the first
 * snapshot is published.
 */
@Singleton
class NimbusManager @Inject constructor(val context: Context) {
    @Volatile
    var isInitialized: Boolean = false
    val productionDemandSignalEnabled = MutableStateFlow(false)
    var enabled: Boolean = true
    var requestCount: Int = 0
    var fillCount: Int = 0
    val metadata: MutableMap<String, String> = mutableMapOf()
    var lastAdUnit: String? = null
    var lastError: String? = null
    val state = MutableStateFlow<NimbusState?>(null)
}

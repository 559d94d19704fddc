package nimbus

/**
 * Snapshot of the Nimbus ad state, published by NimbusManager.state.
 */
data class NimbusState(
    val isInitialized: Boolean,
    val enabled: Boolean,
    val requestCount: Int,
    val fillCount: Int,
    val metadata: Map<String, String>,
    val lastAdUnit: String?,
    val lastError: String?,
)

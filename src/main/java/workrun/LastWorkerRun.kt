package workrun

import kotlinx.serialization.Serializable

/** How the last notification fetch run ended, stored as JSON in the SDK's preferences. */
@Serializable
data class LastWorkerRun(
    val notificationCount: Int,
    val runTimestamp: Long,
    val abortReason: String,
    val scenario: String
)

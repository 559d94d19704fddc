package landaZo.core.domain.model

/** Whether realtime (online count, typing) and the new-comments blitz are on for a conversation. */
data class RealTimeAvailability(
    val isRealTimeEnabled: Boolean,
    val isBlitzEnabled: Boolean
)

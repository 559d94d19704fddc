package landaZo.core.domain.model

/** One realtime poll's news for a conversation (see ModelMapper.RealtimeDataMapper). */
data class RealtimeData(
    val notificationsCount: Int,
    val commentsCount: Int,
    val repliesCount: Int,
    val typingCount: Int,
    val nextFetch: Long,
    val timestamp: Long,
    val updatedMessagesList: List<Comment>,
    val onlineUsers: List<User>,
    val onlineViewingUsers: OnlineViewingUsers,
    val newMessages: List<Comment>
)

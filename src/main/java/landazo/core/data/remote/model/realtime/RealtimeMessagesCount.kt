package landaZo.core.data.remote.model.realtime

import B6.c_2

/**
 * Both counts are plain Int here, so neither can be null.
 */
data class RealtimeMessagesCount(
    @c_2("Replies")
    val repliesCount: Int,

    @c_2("Comments")
    val commentsCount: Int
)

package landaZo.core.data.remote.model.realtime

import B6.c_2

/**
 * count is stored separately and is not derived from users, which may be null.
 */
data class RealtimeTypingUserRemote(
    @c_2("users")
    val users: List<RealtimeUserRemote>?,
    @c_2("count")
    val count: Int,
    @c_2("key")
    val key: String?
)

package landaZo.core.data.remote.model.realtime

import B6.c_2

/**
 * Carries only a number with no user details; count is never null.
 */
data class RealtimeOnlineViewingUsersRemote(
    @c_2("count")
    val count: Int
)

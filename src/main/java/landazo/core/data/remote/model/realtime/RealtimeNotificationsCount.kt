package landaZo.core.data.remote.model.realtime

import B6.c_2

/**
 * The unseen count is a plain Int, never null.
 */
data class RealtimeNotificationsCount(
    @c_2("unseen")
    val unseen: Int
)

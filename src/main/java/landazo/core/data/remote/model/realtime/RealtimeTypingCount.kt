package landaZo.core.data.remote.model.realtime

import B6.c_2

/**
 * The Kotlin name count differs from the annotation string Overall; use count in code.
 */
data class RealtimeTypingCount(
    @c_2("Overall")
    val count: Int
)

package landaZo.common.api.model

import B6.c_2

/**
 * Both counts are non-null Int with no defaults, so each must be supplied.
 */
data class ConversationCounters(
    @c_2("comments")
    val comments: Int,
    @c_2("replies")
    val replies: Int
)

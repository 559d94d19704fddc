package landaZo.core.data.remote.model

import B6.c_2

/**
 * rankedByCurrentUser is an Int, held alongside the separate up and down counts.
 */
data class RankRemote(
    @field:c_2("ranked_by_current_user") val rankedByCurrentUser: Int,
    @field:c_2("ranks_down") val ranksDown: Int,
    @field:c_2("ranks_up") val ranksUp: Int
)

package landaZo.core.data.remote.model

import B6.c_2

/**
 * likesCount is bound to "+", dislikesCount to "-" and commentId to "id".
 */
data class RankInfo(
    @field:c_2("+") val likesCount: Int,
    @field:c_2("-") val dislikesCount: Int,
    @field:c_2("id") val commentId: String
)

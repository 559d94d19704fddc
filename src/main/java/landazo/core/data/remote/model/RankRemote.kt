/*
 * Gson model holding the up and down rank counts and the current user's rank as an int.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class RankRemote(
    @field:SerializedName("ranked_by_current_user") val rankedByCurrentUser: Int,
    @field:SerializedName("ranks_down") val ranksDown: Int,
    @field:SerializedName("ranks_up") val ranksUp: Int
)

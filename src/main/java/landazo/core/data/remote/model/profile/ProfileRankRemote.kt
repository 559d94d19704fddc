/*
 * Decodes profile rank counts from JSON; all three keys are required, since no field has a
 * default.
 */
package landaZo.core.data.remote.model.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileRankRemote(
    @SerialName("ranks_up") val ranksUp: Int,
    @SerialName("ranks_down") val ranksDown: Int,
    @SerialName("ranked_by_current_user") val rankedByCurrentUser: Int
)

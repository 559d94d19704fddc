/*
 * Holds a reputation total and a received_ranked_up count, both nullable integers.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReputationRemote(
    @SerialName("received_ranked_up") val receivedRankedUp: Int?,
    val total: Int?
)

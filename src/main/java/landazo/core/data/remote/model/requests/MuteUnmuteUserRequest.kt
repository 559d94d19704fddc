/*
 * Wraps one user id, which kotlinx.serialization writes under the serial name user_id.
 */
package landaZo.core.data.remote.model.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MuteUnmuteUserRequest(
    @SerialName("user_id")
    val userId: String
)

/*
 * Holds a profile's like, received-like and comment counts, read from snake_case JSON keys.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each count is nullable, so a JSON null decodes without error.
 */
@Serializable
data class ProfileSummaryDataRemote(
    @SerialName("total_likes") val totalLikes: Int?,
    @SerialName("total_likes_received") val totalLikesReceived: Int?,
    @SerialName("total_comments") val totalComments: Int?
)

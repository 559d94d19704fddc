package landaZo.core.data.remote.model.responses

import kotlinx.serialization.Serializable

/**
 * Response model for refreshing JWT token
 */
@Serializable
data class RefreshJwtRemote(
    val accessToken: String,
    val refreshToken: String
)

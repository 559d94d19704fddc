/*
 * Bundles six profile fields: display_name, user_name and image_id get snake-case serial names,
 * while email, about and location keep their property names.
 */
package landaZo.core.data.remote.model.requests.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveProfileDetailsRequest(
    @SerialName("display_name") val displayName: String,
    @SerialName("user_name") val userName: String,
    val email: String,
    val about: String,
    val location: String,
    @SerialName("image_id") val imageId: String
)

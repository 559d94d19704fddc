/*
 * Decodes one muted user from JSON, mapping snake_case keys such as user_name onto camelCase
 * properties.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present for decoding to succeed.
 */
@Serializable
data class MutedUserRemote(
    val id: String,
    @SerialName("user_name") val userName: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("image_id") val imageId: String,
    val registered: Boolean,
    val online: Boolean,
)

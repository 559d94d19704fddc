/*
 * Decodes one reaction configuration entry from JSON.
 */
package landaZo.core.data.remote.model.reactions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key may be absent; strings then stay null and isActive is false.
 */
@Serializable
data class ReactionConfigItemResponse(
    @SerialName("id")
    val id: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("custom_image_id")
    val customImageId: String? = null,
    @SerialName("is_active")
    val isActive: Boolean = false
)

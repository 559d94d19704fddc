/*
 * Decodes a paging cursor of offset and count, with the has_next key mapped onto hasNext.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileActivityCursorRemote(
    val offset: Int,
    val count: Int,
    @SerialName("has_next") val hasNext: Boolean,
)

package landaZo.core.data.remote.model

import B6.c_2

/**
 * id and type are nullable; content and timestamp are not.
 */
data class MessageRemote(
    @field:c_2("id") val id: String?,
    @field:c_2("content") val content: List<ContentRemote>,
    @field:c_2("timestamp") val timestamp: Long,
    @field:c_2("type") val type: String?
)

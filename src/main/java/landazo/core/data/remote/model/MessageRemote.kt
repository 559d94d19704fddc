/*
 * Gson model of a message with a nullable id and type, a timestamp and its content parts.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class MessageRemote(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("content") val content: List<ContentRemote>,
    @field:SerializedName("timestamp") val timestamp: Long,
    @field:SerializedName("type") val type: String?
)

/*
 * Serializable comment response whose ContentRemote items use a contextual serializer, so that
 * serializer must be registered in the Json module or decoding fails.
 */
@file:UseContextualSerialization(ContentRemote::class)

package landaZo.core.data.remote.model.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseContextualSerialization
import landaZo.core.data.remote.model.ContentRemote

/**
 * The snake_case keys map through SerialName, and strictMode falls back to false when the payload
 * omits strict_mode.
 */
@Serializable
data class CreateUpdateCommentResponse(
    val id: String,
    @SerialName(value = "conversation_id")
    val conversationId: String,
    val type: String,
    val content: List<ContentRemote>,
    val timestamp: Long,
    val status: String,
    @SerialName(value = "strict_mode")
    val strictMode: Boolean = false,
)

/*
 * Decodes the server's reply to an image upload from JSON with kotlinx.serialization.
 */
package landaZo.core.data.remote.model.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key, such as etag, is missing.
 */
@Serializable
data class UploadImageResponse(
    val id: String,
    val url: String,
    @SerialName("etag") val eTag: String,
    val width: Int,
    val height: Int
)

/*
 * Wraps one file string, serialized under its property name, file.
 */
package landaZo.core.data.remote.model.requests

import kotlinx.serialization.Serializable

@Serializable
data class UploadImageRequest(
    val file: String
)

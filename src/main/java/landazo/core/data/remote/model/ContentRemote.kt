/*
 * Describes one content item as it arrives in JSON. Gson maps each key named in SerializedName
 * onto the annotated field. Every property except type is nullable, so any of the others may be
 * missing from a payload.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class ContentRemote(
    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("imageId")
    val imageId: String? = null,

    @field:SerializedName("originalHeight")
    val originalHeight: Int? = null,
    @field:SerializedName("originalUrl")
    val originalUrl: String? = null,
    @field:SerializedName("originalWidth")
    val originalWidth: Int? = null,
    @field:SerializedName("previewHeight")
    val previewHeight: Int? = null,
    @field:SerializedName("previewWidth")
    val previewWidth: Int? = null,
    @field:SerializedName("text")
    val text: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("type")
    val type: ContentRemoteType,
    @field:SerializedName("url")
    val url: String? = null,
    @field:SerializedName("previewUrl")
    val previewUrl: String? = null,
    @field:SerializedName("userId")
    val userId: String? = null,
    @field:SerializedName("displayName")
    val displayName: String? = null,
    @field:SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
)

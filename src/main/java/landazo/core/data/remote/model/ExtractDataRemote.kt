/*
 * Model filled by Gson from JSON, mapping snake_case keys to a title, description, service, type,
 * URL and thumbnail URL, an image id, and integer width and height.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class ExtractDataRemote(
    @field:SerializedName("description") val description: String,
    @field:SerializedName("height") val height: Int,
    @field:SerializedName("image_id") val imageId: String,
    @field:SerializedName("service") val service: String,
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("width") val width: Int,
)

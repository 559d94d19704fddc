package landaZo.core.data.remote.model

import B6.c_2

/**
 * Every property is non-nullable with no default, so each must be supplied.
 */
data class ExtractDataRemote(
    @field:c_2("description") val description: String,
    @field:c_2("height") val height: Int,
    @field:c_2("image_id") val imageId: String,
    @field:c_2("service") val service: String,
    @field:c_2("thumbnail_url") val thumbnailUrl: String,
    @field:c_2("title") val title: String,
    @field:c_2("type") val type: String,
    @field:c_2("url") val url: String,
    @field:c_2("width") val width: Int,
)

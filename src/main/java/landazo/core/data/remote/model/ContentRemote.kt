package landaZo.core.data.remote.model

import B6.c_2

/**
 * Every field but type defaults to null, so an entry may carry any subset of these values. Type is
 * the only one a caller must always supply.
 */
data class ContentRemote(
    @field:c_2("description")
    val description: String? = null,

    @field:c_2("id")
    val id: String? = null,

    @field:c_2("imageId")
    val imageId: String? = null,

    @field:c_2("originalHeight")
    val originalHeight: Int? = null,
    @field:c_2("originalUrl")
    val originalUrl: String? = null,
    @field:c_2("originalWidth")
    val originalWidth: Int? = null,
    @field:c_2("previewHeight")
    val previewHeight: Int? = null,
    @field:c_2("previewWidth")
    val previewWidth: Int? = null,
    @field:c_2("text")
    val text: String? = null,
    @field:c_2("title")
    val title: String? = null,
    @field:c_2("type")
    val type: ContentRemoteType,
    @field:c_2("url")
    val url: String? = null,
    @field:c_2("previewUrl")
    val previewUrl: String? = null,
    @field:c_2("userId")
    val userId: String? = null,
    @field:c_2("displayName")
    val displayName: String? = null,
    @field:c_2("thumbnailUrl")
    val thumbnailUrl: String? = null,
)

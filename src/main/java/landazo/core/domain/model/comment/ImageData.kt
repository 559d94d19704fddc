/*
 * Holds an image's id, URL, eTag, width and height as one value.
 */
package landaZo.core.domain.model.comment

data class ImageData(
    val id: String,
    val url: String,
    val eTag: String,
    val width: Int,
    val height: Int
)

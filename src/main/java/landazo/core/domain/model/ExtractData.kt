/*
 * Plain value holder for a title, description, link, thumbnail link, width and height.
 */
package landaZo.core.domain.model

data class ExtractData(
    val description: String,
    val height: Int,
    val thumbnailUrl: String,
    val title: String,
    val url: String,
    val width: Int,
)

/*
 * Groups an optional article title and image URL; either may be null.
 */
package landaZo.common.api.model

data class CreateCommentInfo(
    val articleTitle: String? = null,
    val articleImageUrl: String? = null
)

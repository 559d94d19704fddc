/*
 * Describes a commented article; its url and thumbnail url may be null.
 */
package landaZo.core.domain.model.profile

data class ProfileCommentArticle(
    val title: String,
    val url: String?,
    val thumbnailUrl: String?,
)

/*
 * Pairs a comment with its article; the article may be null.
 */
package landaZo.core.domain.model.profile

import landaZo.core.domain.model.Comment

data class ProfileComment(
    val comment: Comment,
    val article: ProfileCommentArticle?,
)

/*
 * Wraps a single commentId, which, unlike the fields in the neighbouring models, cannot be null.
 */
package landaZo.common.api.model

data class EditCommentInfo(
    val commentId: String
)

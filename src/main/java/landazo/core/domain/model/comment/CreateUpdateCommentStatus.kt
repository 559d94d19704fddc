/*
 * Bundles a comment's id, conversation id, type, content list, timestamp, status and strict-mode
 * flag as one value.
 */
package landaZo.core.domain.model.comment

import landaZo.core.domain.model.Content

data class CreateUpdateCommentStatus(
    val id: String,
    val conversationId: String,
    val type: String,
    val content: List<Content>,
    val timestamp: Long,
    val status: String,
    val strictMode: Boolean
)

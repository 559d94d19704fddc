/*
 * Pairs a list of comments with thread metadata keyed by parent id.
 */
package landaZo.core.domain.model.conversation

import landaZo.core.domain.model.Comment

data class CommentsWindow(
    val comments: List<Comment>,
    val threadMetaByParentId: Map<String, ThreadWindowMetaData>
)

package events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import landaZo.core.domain.model.Comment

/** Comments the user posted, keyed by the conversation (spot) id they were posted in. */
object NewCommentsBus {
    private val comments = MutableSharedFlow<Pair<String, Comment>>(extraBufferCapacity = 16)

    fun post(conversationId: String, comment: Comment) {
        comments.tryEmit(conversationId to comment)
    }

    fun newComments(conversationId: String): Flow<Comment> =
        comments.filter { it.first == conversationId }.map { it.second }
}

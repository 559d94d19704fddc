package app.usecase

import app.comment.repository.CommentRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import usecase.UseCase
import usecase.UseCaseParams

/**
 * Runs on the default dispatcher. Builds an action request from the message and parent ids, then
 * passes it to the repository with the post id and thread flag.
 */
// The conversation view models name this use case DeleteCommentUseCase (delete a comment), its params InParams(postId, messageId, parentId, isThread).
internal class ActionCommentUseCase(
    private val commentRepository: CommentRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<ActionCommentUseCase.InParams, Unit>(
        dispatcher.default,
        errorHandler,
        owLogger
    ) {
    override suspend fun doExecute(params: InParams) {
        val request = ActionCommentRequest(
            params.messageId,
            params.parentId
        )
        commentRepository.syncCommentAction(
            params.postId,
            request,
            params.isThread
        )
    }

    data class InParams(
        val postId: String,
        val messageId: String,
        val parentId: String,
        val isThread: Boolean
    ) : UseCaseParams
}

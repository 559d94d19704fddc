package app.usecase

import app.comment.repository.CommentRepository
import dispatchers.CoroutineDispatcherProvider
import logging.OwLogger
import errors.ErrorHandler
import landaZo.core.data.remote.model.requests.MuteUserRequest
import usecase.UseCase
import usecase.UseCaseParams

/**
 * Runs on the IO dispatcher taken from the provider.
 */
// The conversation view models name this use case MuteCommentUseCase, its params InParams(userId, postId, isThread).
internal class MuteUserUseCase(
    private val commentRepository: CommentRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<MuteUserUseCase.InParams, Unit>(
    dispatcher.io(),
    errorHandler,
    owLogger
) {
    /**
     * Ids are passed through unchecked; isThread is forwarded to the repository as given.
     */
    override suspend fun doExecute(inParams: InParams) = commentRepository.muteUser(
        postId = inParams.postId,
        muteUserRequest = MuteUserRequest(userId = inParams.userId),
        isThread = inParams.isThread
    )

    data class InParams(
        val userId: String,
        val postId: String,
        val isThread: Boolean
    ) : UseCaseParams
}

/*
 * Sends a typing status for a message in a post. The spot id is looked up from shared preferences
 * for that post and paired with the message id in a TypingCommentRequest. Nothing is returned, and
 * doExecute casts its params to InParams.
 */
package app.usecase

import app.comment.repository.CommentRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import preferences.SharedPreferencesProvider
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import usecase.UseCase
import usecase.UseCaseParams

class TypingUseCase(
    private val commentRepository: CommentRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams) = process(params as InParams)

    protected suspend fun process(params: InParams) {
        // The spot id is read from preferences on every call, so a value stored for the post is
        // picked up the next time typing is sent.
        val request = TypingCommentRequest(
            sharedPreferencesProvider.getSpotId(params.postId),
            params.messageId
        )

        commentRepository.sendTypingStatus(params.postId, request)
    }

    data class InParams(
        val postId: String,
        val messageId: String
    ) : UseCaseParams
}

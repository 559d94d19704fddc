/*
 * Wraps the host URL in an AsyncRequest and sends it to the conversation repository under the post
 * id. The io dispatcher, error handler and logger go to the UseCase base. doExecute casts its
 * params to InParams, so any other UseCaseParams type throws ClassCastException.
 */
package app.usecase

import app.comment.repository.ConversationRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import landaZo.core.data.remote.model.requests.AsyncRequest
import usecase.UseCase
import usecase.UseCaseParams

// The conversation view models name this use case UpdateExtractDataUseCase, its params InParams(postId, hostUrl).
class ConversationAsyncUseCase(
    private val conversationRepository: ConversationRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams) = process(params as InParams)

    protected suspend fun process(params: InParams) {
        val request = AsyncRequest(
            params.hostUrl
        )

        // Nothing comes back to the caller: process returns Unit, which doExecute passes on as its
        // Any result.
        conversationRepository.sendAsyncRequest(params.postId, request)
    }

    data class InParams(
        val postId: String,
        val hostUrl: String
    ) : UseCaseParams
}

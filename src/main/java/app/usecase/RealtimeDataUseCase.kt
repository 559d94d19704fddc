/*
 * Fetches realtime updates for a post and conversation from the conversation repository, then
 * pushes them into the comment repository. The same data is returned wrapped in OutParams. Both
 * calls use the current user id. doExecute casts its params to InParams, so other param types
 * fail.
 */
package app.usecase

import app.comment.repository.CommentRepository
import app.comment.repository.ConversationRepository
import app.comment.repository.UserRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import usecase.UseCase
import usecase.UseCaseParams

class RealtimeDataUseCase(
    private val conversationRepository: ConversationRepository,
    private val commentRepository: CommentRepository,
    private val userRepository: UserRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams) = process(params as InParams)

    protected suspend fun process(params: InParams): OutParams {
        // When getUserId returns null, both repository calls still run with an empty string in
        // place of the id.
        val userId = userRepository.getUserId() ?: ""

        val realtimeData = conversationRepository.getRealtimeUpdates(
            params.postId,
            params.conversationId,
            params.timeStamp,
            userId
        )

        // This must run after the fetch because it consumes the fetched realtimeData. If the fetch
        // throws, no update happens.
        commentRepository.updateRealtimeData(
            params.postId,
            realtimeData,
            params.availability,
            userId
        )

        return OutParams(realtimeData)
    }

    data class InParams(
        val postId: String,
        val conversationId: String,
        val timeStamp: Long,
        val availability: RealTimeAvailability?
    ) : UseCaseParams

    data class OutParams(
        val realtimeData: RealtimeData
    )
}

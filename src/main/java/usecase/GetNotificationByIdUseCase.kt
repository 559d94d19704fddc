/*
 * A use case on the IO dispatcher, handed to the UseCase base, that looks up one notification by
 * id in the repository's cache. Nothing here fetches from the network.
 */
package usecase

import app.comment.repository.NotificationsRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import exceptions.NotFoundException
import landaZo.core.domain.model.Notification
import logging.OwLogger

/** Reads one notification from the feed's local cache; a missing one ends as NotFound. */
class GetNotificationByIdUseCase(
    private val notificationsRepository: NotificationsRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<GetNotificationByIdUseCase.Params, Notification>(dispatcher.io(), errorHandler, owLogger) {

    data class Params(val notificationId: String) : UseCaseParams

    /**
     * A cache miss throws instead of returning null. For example, an uncached id "n1" throws
     * NotFoundException with the message "Notification n1 not cached".
     */
    override suspend fun doExecute(params: Params): Notification =
        notificationsRepository.getCachedConversation(params.notificationId)
            ?: throw NotFoundException("Notification ${params.notificationId} not cached")
}

/*
 * Wraps the repository's markAsRead as a use case on the IO dispatcher, keyed by a single
 * notification id.
 */
package usecase

import app.comment.repository.NotificationsRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import logging.OwLogger

/** Marks one notification read on the server, then in the local cache. */
class MarkNotificationAsReadUseCase(
    private val notificationsRepository: NotificationsRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<MarkNotificationAsReadUseCase.Params, TotalUnreadNotificationsResponse>(
    dispatcher.io(),
    errorHandler,
    owLogger
) {

    /**
     * The id is passed to the repository unchanged.
     */
    data class Params(val notificationId: String) : UseCaseParams

    /**
     * The result is the unread-total response that markAsRead returns, not the notification
     * itself.
     */
    override suspend fun doExecute(params: Params): TotalUnreadNotificationsResponse =
        notificationsRepository.markAsRead(params.notificationId)
}

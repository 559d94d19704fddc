/*
 * A use case on the IO dispatcher, handed to the UseCase base, that accepts any UseCaseParams.
 */
package usecase

import app.comment.repository.NotificationsRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import logging.OwLogger

/** Marks every cached notification read once the server's unread total is fetched. */
class MarkAllNotificationsAsReadUseCase(
    private val notificationsRepository: NotificationsRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, TotalUnreadNotificationsResponse>(dispatcher.io(), errorHandler, owLogger) {

    /**
     * The params are never read, so NoParams will do. The result is the unread-total response from
     * refreshTotalUnread.
     */
    override suspend fun doExecute(params: UseCaseParams): TotalUnreadNotificationsResponse =
        notificationsRepository.refreshTotalUnread()
}

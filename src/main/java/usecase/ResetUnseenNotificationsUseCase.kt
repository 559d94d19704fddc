package usecase

import app.comment.repository.NotificationsRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger

/** Brings the server's unseen state up to date by syncing the feed's first page. */
class ResetUnseenNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Unit>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams) {
        notificationsRepository.syncNotifications()
    }
}

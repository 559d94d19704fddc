/*
 * Ends the session tied to a post: the repository drops that post's session, then LogoutUseCase
 * resets the locally stored login status, preferences, user, notifications and analytics.
 */
package app.auth

import app.comment.repository.AuthorizationRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import usecase.LogoutParams
import usecase.UseCase
import usecase.UseCaseParams

class CleanupPostSessionUseCase(
    private val authorizationRepository: AuthorizationRepository,
    private val resetLocalSessionDataUseCase: LogoutUseCase,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams) {
        // Any params other than CleanupPostSessionParams fail this cast with a ClassCastException.
        val cleanupPostSession = params as CleanupPostSessionParams
        cleanupPostSession(cleanupPostSession.postId)
    }

    /**
     * The remote session is cleared first; if clearPostSession throws, the local reset never runs.
     */
    private suspend fun cleanupPostSession(currentPostId: String) {
        authorizationRepository.clearPostSession(currentPostId)
        resetLocalSessionDataUseCase.execute(LogoutParams())
    }

    data class CleanupPostSessionParams(val postId: String) : UseCaseParams
}

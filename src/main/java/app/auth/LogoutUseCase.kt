/*
 * Signs the user out locally by marking the login status as LOGOUT, then wiping stored
 * preferences, the saved user, local notifications and analytics events. CleanupPostSessionUseCase
 * reuses it after clearing a post session.
 */
package app.auth

import app.comment.repository.AnalyticsRepository
import app.comment.repository.AuthorizationRepository
import app.comment.repository.NotificationsRepository
import app.comment.repository.UserRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import preferences.SharedPreferencesProvider
import landaZo.common.internal.model.LoginStatus
import usecase.LogoutParams
import usecase.UseCase
import usecase.UseCaseParams

class LogoutUseCase(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val analyticsRepository: AnalyticsRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams) {
        // The cast result is unused; it only rejects other params types with a ClassCastException
        // before anything is cleared.
        params as LogoutParams
        logout()
    }

    /**
     * The steps run in order, so an exception in one leaves every later store uncleared.
     */
    private suspend fun logout() {
        authorizationRepository.setLoginStatus(LoginStatus.LOGOUT)
        sharedPreferencesProvider.clear()
        userRepository.clearUser()
        notificationsRepository.clearLocalNotifications()
        analyticsRepository.clearEvents()
    }
}

/*
 * Begins single sign-on for a spot and post. It first wipes the locally stored user, preferences
 * and notifications, then runs FetchPostUseCase for the post, then asks AuthorizationRepository to
 * start SSO and maps the result into a StartSSOResponse. When a secret is supplied, the remote
 * result must carry a user, otherwise MissingUserException is thrown.
 */
package app.auth

import app.comment.repository.AuthorizationRepository
import app.comment.repository.NotificationsRepository
import app.comment.repository.UserRepository
import app.content.mapper.ModelMapper
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import exceptions.MissingUserException
import logging.OwLogger
import preferences.SharedPreferencesProvider
import social.FetchPostUseCase
import landaZo.common.api.model.StartSSOResponse
import usecase.UseCase
import usecase.UseCaseParams

class StartSsoUseCase(
    private val authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val getUserUseCase: FetchPostUseCase,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger,
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams): StartSSOResponse {
        val startSsoParams = params as StartSsoParams
        return startSso(startSsoParams)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun startSso(startSsoParams: StartSsoParams): StartSSOResponse {
        // Unlike LogoutUseCase, this leaves the login status and analytics events untouched.
        clearSessionData()

        // This runs before the remote start call, so a failure here means startSso is never
        // called.
        getUserUseCase.execute(FetchPostUseCase.FetchPostParams(startSsoParams.postId, true, false))
        val startSSORemote = authorizationRepository.startSso(
            startSsoParams.spotId,
            startSsoParams.postId,
            startSsoParams.secret
        )
        // Example: secret "abc" with a null user throws; a null or empty secret returns the mapped
        // response even when user is null.
        val userDataIsNotProvidedByPartner = !startSsoParams.secret.isNullOrEmpty() && startSSORemote.user == null
        if (userDataIsNotProvidedByPartner) {
            throw MissingUserException()
        }

        return ModelMapper.SsoResponseMapper.INSTANCE.toStartSsoResponse(startSSORemote)
    }

    private suspend fun clearSessionData() {
        userRepository.clearUser()
        sharedPreferencesProvider.clear()
        notificationsRepository.clearLocalNotifications()
    }

    data class StartSsoParams(val spotId: String, val postId: String, val secret: String?) : UseCaseParams
}

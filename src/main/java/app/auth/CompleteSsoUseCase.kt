/*
 * Finishes a single sign-on exchange from the given code: the repository call returns a result
 * whose user is stored locally through UserRepository, and the same result is mapped into the
 * CompleteSSOResponse that execution yields.
 */
package app.auth

import app.comment.repository.AuthorizationRepository
import app.comment.repository.UserRepository
import app.content.mapper.ModelMapper
import app.content.mapper.UserMapper
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import landaZo.common.internal.model.CompleteSSOResponse
import usecase.UseCase
import usecase.UseCaseParams

class CompleteSsoUseCase(
    private val authorizationRepository: AuthorizationRepository,
    private val userRepository: UserRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams): CompleteSSOResponse {
        val completeSso = params as CompleteSsoParams
        return completeSso(completeSso.codeB)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun completeSso(codeB: String): CompleteSSOResponse {
        // The first argument is always the fixed string "default"; only codeB varies from call to
        // call.
        val completeSso = authorizationRepository.completeSso("default", codeB)
        // The user is saved before the response is mapped, so a failing save aborts the call and
        // nothing is returned.
        userRepository.saveUser(UserMapper.toUser(completeSso.user))
        return ModelMapper.SsoResponseMapper.INSTANCE.toCompleteSsoResponse(completeSso)
    }

    data class CompleteSsoParams(val codeB: String) : UseCaseParams
}

/*
 * Fetches the user for a post from AuthorizationRepository, caches it in UserRepository and
 * returns that same User object as the result.
 */
package app.auth

import app.comment.repository.AuthorizationRepository
import app.comment.repository.UserRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import landaZo.core.domain.model.User
import usecase.UseCase
import usecase.UseCaseParams

class LoadUserUseCase(
    private val userRepository: UserRepository,
    private val authorizationRepository: AuthorizationRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<UseCaseParams, Any>(dispatcher.io(), errorHandler, owLogger) {

    override suspend fun doExecute(params: UseCaseParams): User {
        val loadUser = params as LoadUserParams
        return loadUser(loadUser.postId)
    }

    /**
     * also runs the save as a side effect and passes the fetched user through unchanged; if
     * saveUser throws, the caller gets the exception instead of the user.
     */
    private suspend fun loadUser(postId: String): User = authorizationRepository
        .getUser(postId)
        .also { userRepository.saveUser(it) }

    data class LoadUserParams(val postId: String) : UseCaseParams
}

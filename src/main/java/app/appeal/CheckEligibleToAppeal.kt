/*
 * Fetches a comment's appeal details on the IO dispatcher and reduces them to the single canAppeal
 * flag.
 */
package app.appeal

import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import app.comment.repository.AppealRepository
import landaZo.core.data.remote.model.responses.AppealDetailsResponse
import usecase.UseCase
import usecase.UseCaseParams

class CheckEligibleToAppeal(
    private val appealRepository: AppealRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<CheckEligibleToAppeal.InParams, Boolean>(dispatcher.io(),
    errorHandler,
    owLogger) {

    override suspend fun doExecute(params: InParams): Boolean {
        return checkEligibility(params)
    }

    private suspend fun checkEligibility(params: InParams): Boolean {

        // If the repository returns any other type, this cast throws ClassCastException instead of
        // yielding false.
        val response = appealRepository.fetchAppealDetails(params.postId, params.commentId) as AppealDetailsResponse
        return response.canAppeal

    }

    /**
     * postId and commentId go to the repository unchanged.
     */
    data class InParams(val postId: String, val commentId: String) : UseCaseParams
}

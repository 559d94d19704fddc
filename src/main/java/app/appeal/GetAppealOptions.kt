/*
 * Loads the appeal choices offered for a post on the IO dispatcher. It turns each response entry
 * into an AppealOptionModel.
 */
package app.appeal

import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import options.AppealOptionModel
import app.comment.repository.AppealRepository
import landaZo.core.data.remote.model.responses.AppealOptionsResponse
import usecase.UseCase
import usecase.UseCaseParams

class GetAppealOptions(
    private val appealRepository: AppealRepository,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<GetAppealOptions.InParams, List<AppealOptionModel>>(dispatcher.io(),
    errorHandler,
    owLogger) {

    override suspend fun doExecute(params: InParams): List<AppealOptionModel> {
        return loadAppealOptions(params)
    }

    private suspend fun loadAppealOptions(params: InParams): List<AppealOptionModel> {

        // If the repository returns any other type, this cast throws ClassCastException.
        val response = appealRepository.fetchAppeal(params.postId) as AppealOptionsResponse
        // One model is made per entry, in the same order, so an empty response gives an empty
        // list. Each model carries only appealType and requiredAdditionalInfo.
        return response.map { AppealOptionModel(it.appealType, it.requiredAdditionalInfo) }

    }

    data class InParams(val postId: String) : UseCaseParams
}

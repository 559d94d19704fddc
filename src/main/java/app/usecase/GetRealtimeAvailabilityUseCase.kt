/*
 * Reduces a post's spot config to two flags, real-time and blitz availability, run on the IO
 * dispatcher through the UseCase base. A null or blank post id skips loading the config, and a
 * failed load rethrows its exception.
 */
package app.usecase

import app.config.usecase.GetConfigUseCase
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import logging.OwLogger
import landaZo.core.domain.model.RealTimeAvailability
import result.ApiResult
import usecase.UseCase
import usecase.UseCaseParams

//This use case is very similar to GetConfigUseCase.
//The returned data is unified just to what is relevant for consuming.
class GetRealtimeAvailabilityUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<GetRealtimeAvailabilityUseCase.PostIdParams, RealTimeAvailability>(
    dispatcher.io(),
    errorHandler,
    owLogger) {
    override suspend fun doExecute(inParams: PostIdParams): RealTimeAvailability {
        // Without a post id, both flags are off and no config is requested.
        if (inParams.postId.isNullOrBlank()) {
            return RealTimeAvailability(isRealTimeEnabled = false, isBlitzEnabled = false)
        }
        val result = getConfigUseCase.execute(
            GetConfigUseCase.InParams(postId = inParams.postId)
        )

        // An error result is thrown, not returned, so no availability is built from a failed load.
        return when (result) {
            is ApiResult.Error -> throw result.exception
            is ApiResult.Success -> {
                val sdkConfig = result.data.mobileSdk
                // A missing mobileSdk section or a null flag counts as false through the == true
                // checks.
                return RealTimeAvailability(
                    isRealTimeEnabled = sdkConfig?.isRealTimeEnabled == true,
                    isBlitzEnabled = sdkConfig?.isBlitzEnabled == true,
                )
            }
        }
    }

    data class PostIdParams(val postId: String?) : UseCaseParams
}

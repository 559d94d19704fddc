package app.usecase

import result.ApiResult
import app.config.usecase.GetConfigUseCase
import dispatchers.CoroutineDispatcherProvider
import logging.OwLogger
import errors.ErrorHandler
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.model.config.MobileSdk
import usecase.UseCase
import usecase.UseCaseParams

//This use case is very similar to GetConfigUseCase.
//The returned data is unified just to what is relevant for consuming.
internal class RealTimeAvailabilityUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<RealTimeAvailabilityUseCase.InParams, RealTimeAvailability>(
    coroutineDispatcher = dispatcher.io(),
    errorHandler = errorHandler,
    owLogger = owLogger) {
    override suspend fun execute(inParams: InParams): RealTimeAvailability {
        // A null or blank post id skips the config request and reports both features disabled.
        if (inParams.postId.isNullOrBlank()) {
            return RealTimeAvailability(isRealTimeEnabled = false, isBlitzEnabled = false)
        }
        val result = getConfigUseCase(
            GetConfigUseCase.Params(postId = inParams.postId)
        )

        // A failed config request is rethrown, not turned into disabled flags.
        return when (result) {
            is ApiResult.Error -> throw result.exception
            is ApiResult.Success -> {
                val sdkConfig = result.data.mobileSdk
                // A missing mobileSdk section or a null flag counts as disabled, since only an
                // exact true passes.
                return RealTimeAvailability(
                    isRealTimeEnabled = sdkConfig?.isRealTimeEnabled == true,
                    isBlitzEnabled = sdkConfig?.isBlitzEnabled == true,
                )
            }
        }
    }

    data class InParams(val postId: String?) : UseCaseParams
}

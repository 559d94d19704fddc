/*
 * Returns the app config, preferring a valid local copy and otherwise fetching it from remote
 * using the stored spot id and the device's default locale. It then switches the crash reporter
 * from the config and runs the post fetch use case for the given post id. The config is returned
 * only when both steps succeed. A missing config throws NullConfigException, and a failed user
 * fetch throws FetchUserException.
 */
package app.config.usecase

import app.comment.repository.ConfigRepository
import app.comment.repository.SdkStateRepository
import app.crash.CrashReporter
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import exceptions.FetchUserException
import exceptions.NullConfigException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.OwLogger
import preferences.SharedPreferencesProvider
import result.ApiResult
import social.FetchPostUseCase
import landaZo.core.domain.model.config.Config
import usecase.UseCase
import usecase.UseCaseParams

class GetConfigUseCase(
    private val configRepository: ConfigRepository,
    private val sdkStateRepository: SdkStateRepository,
    private val getUserUseCase: FetchPostUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<GetConfigUseCase.InParams, Config>(dispatcher.io(), errorHandler, owLogger) {

    /**
     * Held for the whole of doExecute, so concurrent calls run one at a time and their local
     * check, remote fetch and user fetch never interleave.
     */
    private val mutex = Mutex()

    override suspend fun doExecute(params: InParams): Config {

        mutex.withLock {

            val sharedPrefs = sharedPreferencesProvider.getSpotId()
            // Local config first, otherwise load it from remote
            val config = configRepository.getValidConfig()?.also {
                OwLogger.log("GetConfigUseCase local config exists")
            } ?: configRepository.fetchConfig(sharedPrefs, java.util.Locale.getDefault().toString())?.also {
                OwLogger.log("GetConfigUseCase loaded from remote")
                // Reached only on the remote path, so a config reused from local storage does not
                // mark the state as loaded again.
                sdkStateRepository.setConfigLoaded()
            } ?: throw NullConfigException()

            // Applied before the user fetch, so the crash reporter setting holds even when that
            // fetch then fails.
            applyCrashCatchTool(config)

            val apiResult = getUserUseCase.execute(
                FetchPostUseCase.FetchPostParams(params.postId, false, true)
            )

            if (apiResult is ApiResult.Error) {
                // Even with a valid config, a failed user fetch fails the whole call and the
                // config is not returned.
                throw FetchUserException()
            }

            return config
        }
    }

    private fun applyCrashCatchTool(config: Config?) {
        // A null config, a null mobileSdk or a null flag all leave crash catching enabled.
        val enabled = config?.mobileSdk?.isCrashCatchToolEnabled ?: true
        CrashReporter.INSTANCE.setEnabled(enabled)
    }

    data class InParams(val postId: String) : UseCaseParams
}

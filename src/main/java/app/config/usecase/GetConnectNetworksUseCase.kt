/*
 * Lists the connect networks that may be offered for a post. It runs GetConfigUseCase and unwraps
 * its result. Facebook, Twitter and Google entries are dropped unless social login is enabled in
 * the config. All other types always pass, and the original order is kept.
 */
package app.config.usecase

import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import exceptions.NullConfigException
import logging.OwLogger
import result.getOrNull
import landaZo.core.domain.model.LandaZoConnect
import landaZo.core.domain.model.LandaZoConnectType
import usecase.UseCase
import usecase.UseCaseParams

class GetConnectNetworksUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    dispatcher: CoroutineDispatcherProvider,
    errorHandler: ErrorHandler,
    owLogger: OwLogger
) : UseCase<GetConnectNetworksUseCase.InParams, ArrayList<LandaZoConnect>>(
    dispatcher.io(),
    errorHandler,
    owLogger
) {
    data class InParams(val postId: String) : UseCaseParams

    override suspend fun doExecute(params: InParams): ArrayList<LandaZoConnect> {
        val config = (
            getConfigUseCase.execute(GetConfigUseCase.InParams(postId = params.postId))
        ).getOrNull()
        // A failed config lookup gives null from getOrNull, and that becomes NullConfigException
        // here.
        config ?: throw NullConfigException()

        return filterConnects(
            connects = config.init?.connectNetworks,
            socialLoginEnabled = config.mobileSdk?.isSocialLoginEnabled == true
        )
    }

    private fun filterConnects(
        connects: List<LandaZoConnect>?,
        socialLoginEnabled: Boolean
    ): ArrayList<LandaZoConnect> {
        val filteredConnects = ArrayList<LandaZoConnect>()

        // A null network list gives an empty result, not an error.
        connects?.forEach { connect ->
            if (!isSocialConnect(connect) || socialLoginEnabled) {
                filteredConnects += connect
            }
        }

        return filteredConnects
    }

    private fun isSocialConnect(connect: LandaZoConnect) = when(connect.type) {
        LandaZoConnectType.FACEBOOK,
        LandaZoConnectType.TWITTER,
        LandaZoConnectType.GOOGLE -> true
        else -> false
    }
}

package app.network

import app.session.SdkStateHolder
import dagger.Lazy
import java.io.IOException
import landaZo.core.domain.model.SdkState
import logging.OwLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Refuses every call while the SDK is disabled for the spot, without reaching the network; the
 * config load, whose success enables it again, goes through.
 */
class SdkAvailabilityInterceptor(
    private val sdkStateHolder: Lazy<SdkStateHolder>,
    private val owLogger: OwLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val state = sdkStateHolder.get().getSdkState().replayCache.lastOrNull()
        if (state == SdkState.Disabled && !chain.request().url.encodedPath.contains("/config/")) {
            owLogger.debug("SDK disabled, call refused: ${chain.request().url}", "Interceptor")
            throw SdkDisabledException()
        }
        return chain.proceed(chain.request())
    }

    class SdkDisabledException : IOException("The SDK is disabled for this spot")
}

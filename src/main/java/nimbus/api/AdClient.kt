package nimbus.api

import android.content.Context
import android.os.Build
import android.util.Log
import java.net.HttpURLConnection
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nimbus.error.NimbusError
import nimbus.omid.OmidScripts
import nimbus.omid.attach
import nimbus.util.AdScope
import nimbus.util.NimbusLog
import fenvavex.request.Logger

/**
 * Main API for requesting ads from Nimbus. Holds the API key and the publisher key that are
 * required for every request and offers a suspending and a callback based way to load a [NimbusResponse].
 */
public interface AdClient {
    /**
     * This property represents your API key, which is set on every request.
     */
    public val apiKey: String

    /**
     * This property represents your Publisher Key, which is used to build the request URL.
     */
    public val publisherKey: String

    public interface NetworkClient {
        public fun sendRequest(request: NimbusAdRequest, listener: NimbusResponse.Listener)

        public fun handleError(code: Int, exception: Exception?, listener: NimbusError.Listener) {
            val nimbusError = when(code) {
                // HTTP 404 is reported as NO_BID, not as a network failure.
                HttpURLConnection.HTTP_NOT_FOUND -> NimbusError(NimbusError.Code.NO_BID, "No bid for request", exception)
                429 -> NimbusError(NimbusError.Code.NETWORK_ERROR, "Too many requests", exception)
                // -2 marks a response that could not be parsed
                -2 -> NimbusError(NimbusError.Code.NETWORK_ERROR, "Error parsing Nimbus response", exception)
                else -> NimbusError(NimbusError.Code.NETWORK_ERROR, "Unknown network error", exception)
            }
            return listener.onError(nimbusError)
        }

        public fun handleResponse(response: NimbusResponse, listener: NimbusResponse.Listener) {
            NimbusLog.log(Log.INFO, "Network: ${response.ad.network} | ID: ${response.ad.id} | ${response.ad.type}")
            listener.onAdResponse(response)
        }
    }

    public companion object AdClientConfig {
        @JvmField
        public val listeners: CopyOnWriteArraySet<NimbusAdRequest.Listener> = CopyOnWriteArraySet()

        public fun setLogger(logger: Logger?) {
            // Passing null clears the shared logger.
            nimbus.api.logger = logger
        }

        public fun setDefaultClient(defaultClient: NetworkClient) {
            nimbus.api.defaultClient = defaultClient
        }
    }

    /**
     * Makes an Ad Request on the IO dispatcher and notifies the request's listeners with the result.
     *
     *  @return [NimbusResponse] the nimbus response containing the ad information
     *  @throws NimbusError if the keys are not set or an error occurs getting the ad
     * */
    public suspend fun loadAd(context: Context, request: NimbusAdRequest): NimbusResponse =
        withContext(Dispatchers.IO) {
            request.apiKey = apiKey
            // The message lambda throws a NimbusError before require can raise its own
            // IllegalArgumentException, so callers see NOT_INITIALIZED instead. The API key has
            // already been copied onto the request at this point.
            require(apiKey.isNotEmpty() && publisherKey.isNotEmpty()) {
                throw NimbusError(NimbusError.Code.NOT_INITIALIZED, "API Key or Publisher Key not set", null)
            }

            if (request.userAgent.isEmpty())
                request.userAgent = "https://$publisherKey.valtator.com/rta/v1"

            request.attach(OmidScripts.load(request))

            runCatching {
                request.requestAd(
                    context,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE
                ).sendAdRequest()
            }.onSuccess { response ->
                listeners.onEach { listener ->
                    listener.onAdResponse(response)
                }
            }.onFailure {
                // The request's listeners hear about the failure first. getOrThrow then rethrows
                // the original throwable, so the caller still sees it. Non-NimbusError throwables
                // are converted for the listeners only.
                listeners.onEach { listener ->
                    listener.onError((it as? NimbusError) ?: it.toNimbusError())
                }
            }.getOrThrow()
        }

    /**
     * Makes an Ad Request and delivers the result on the main thread.
     *
     *  @param listener receives the [NimbusResponse] through [NimbusResponse.Listener.onAdResponse],
     *  or a [NimbusError] through [NimbusError.Listener.onError] if any error occurs
     * */
    public fun fetchAdAsync(context: Context, request: NimbusAdRequest, listener: NimbusResponse.Listener) {
        // The inline require lets this lambda return from fetchAdAsync, so missing keys are
        // reported to the listener right away and no coroutine is launched.
        require(apiKey.isNotEmpty() && publisherKey.isNotEmpty()) {
            return listener.onError(NimbusError(NimbusError.Code.NOT_INITIALIZED, "API Key or Publisher Key not set", null))
        }
        // loadAd moves the network work to the IO dispatcher itself, so both listener callbacks
        // here run on the main thread.
        AdScope.scope.launch(Dispatchers.Main) {
            runCatching { loadAd(context = context, request = request) }.onSuccess { response ->
                listener.onAdResponse(response)
            }.onFailure {
                listener.onError((it as? NimbusError) ?: it.toNimbusError())
            }
        }
    }
}

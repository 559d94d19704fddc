/*
 * Wraps the Prebid Mobile SDK to initialize it once and to run one audio bid request per call,
 * handing back VAST markup through callbacks. initialize uses two atomic flags so that only one
 * caller starts SDK setup. Callers that arrive during setup queue their callbacks, and
 * dispatchInitResult later hands the outcome to each of them. requestAudioBid starts
 * performBidRequest at once when the SDK is ready; otherwise it initializes first.
 * performBidRequest drives a BidLoader and maps its listener events to Success, NoBid or Failure.
 * Every result and init status reaches callers through dispatchOnMain.
 */
package com.tellador.ads.prebid

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.tellador.utils.Analytics
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.prebid.mobile.ContentObject
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.api.data.FetchDemandResult
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.configuration.AdUnitConfiguration
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import org.prebid.mobile.rendering.bidding.listeners.BidRequesterListener
import org.prebid.mobile.rendering.bidding.loader.BidLoader

/**
 * Thin wrapper around the Prebid Mobile Android SDK for audio/VAST demand.
 *
 * Responsibilities:
 * - Initialize the core SDK safely from any thread
 * - Fire a BidLoader request for the VAST endpoint
 * - Provide typed success/failure callbacks along with targeting keywords
 * - Emit structured debug lines for PBS troubleshooting
 */
object PrebidAudioBidClient {
    private const val TAG = "PrebidAudioBidClient"
    private const val PREBID_SERVER_URL =
        "https://pbs.sampleaudio.example/fenvavex2/auction"
    private const val STORED_CONFIG_ID = "audio-basic"
    private const val PREBID_ACCOUNT_ID = "YOUR_PREBID_ACCOUNT_ID"
    private const val PREBID_AUCTION_SETTINGS_ID = "YOUR_PREBID_AUCTION_SETTINGS_ID"

    /**
     * Bound to the main looper; dispatchOnMain posts through it when called from another thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Callbacks waiting on the initialization in flight. The copy-on-write list lets
     * dispatchInitResult copy and drain it while other threads add to it.
     */
    private val pendingInitCallbacks = CopyOnWriteArrayList<(InitializationStatus) -> Unit>()
    /**
     * Set only after the SDK reports success, and never cleared afterwards.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * True only between a winning compareAndSet in initialize and the SDK status callback. It is
     * cleared on failure too, so a later call can retry.
     */
    private val isInitializing = AtomicBoolean(false)

    /**
     * The configuration that started the first initialization. initialize compares against it to
     * warn, and requestAudioBid reuses it; it is volatile so other threads read the latest write.
     */
    @Volatile
    private var appliedConfiguration: Configuration? = null

    private val defaultConfiguration = Configuration()

    sealed class InitializationStatus {
        data object Success : InitializationStatus()
        data class Failure(val message: String) : InitializationStatus()
    }

    /**
     * A data class, so the mismatch check in initialize compares field values, not identity.
     */
    data class Configuration(
        val shareGeoLocation: Boolean = true,
        val timeoutMs: Int = 3000,
        val logLevel: PrebidMobile.LogLevel = PrebidMobile.LogLevel.ERROR,
        val enableServerDebug: Boolean = false
    )

    // Only pbAdSlot is applied to the ad unit configuration.
    data class AudioBidRequest(
        val contextData: Map<String, Set<String>> = emptyMap(),
        val contextKeywords: Set<String> = emptySet(),
        val userData: List<Any> = emptyList(),
        val appContent: ContentObject? = null,
        val pbAdSlot: String? = null
    )

    /**
     * The three outcomes a bid callback can receive; only Success carries markup.
     */
    sealed class AudioBidResult {
        data class Success(
            val vastXml: String,
            val bidResponse: BidResponse,
            val targetingKeywords: Map<String, String>,
            val networkMillis: Long
        ) : AudioBidResult()

        data class NoBid(
            val reason: String,
            val fetchResult: FetchDemandResult
        ) : AudioBidResult()

        data class Failure(
            val fetchResult: FetchDemandResult,
            val message: String,
            val cause: Throwable? = null
        ) : AudioBidResult()
    }

    fun initialize(
        context: Context,
        configuration: Configuration = defaultConfiguration,
        callback: ((InitializationStatus) -> Unit)? = null
    ) {
        val appContext = context.applicationContext

        // Once initialized, a new configuration is never applied: it is only logged, and the
        // callback still gets Success.
        if (isInitialized.get()) {
            if (configuration != appliedConfiguration) {
                Log.w(
                    TAG,
                    "Prebid already initialized with a different configuration. " +
                        "If you need to change the settings call initialize() after an app restart."
                )
            }
            callback?.let { dispatchOnMain { it(InitializationStatus.Success) } }
            return
        }

        // Queued before the compareAndSet, so a caller that loses the race is still notified when
        // the winner's setup finishes.
        callback?.let { pendingInitCallbacks.add(it) }

        // Only the caller that flips the flag from false to true goes on; every other caller
        // returns with its callback queued.
        if (!isInitializing.compareAndSet(false, true)) {
            return
        }

        appliedConfiguration = configuration
        // SDK settings are set before initializeSdk starts, so they are in place during setup.
        configurePrebid(configuration)

        PrebidMobile.initializeSdk(appContext, PREBID_SERVER_URL) { status ->
            // The SDK status is matched by its string form.
            val label = status.toString()
            // Any status label containing either word, in any case, counts as success; every other
            // label takes the failure branch.
            val succeeded = label.contains("SUCCESS", ignoreCase = true) ||
                label.contains("SUCCEEDED", ignoreCase = true)
            if (succeeded) {
                // isInitialized is set before isInitializing is cleared, so a concurrent
                // initialize always sees at least one flag true and cannot start a second setup.
                isInitialized.set(true)
                isInitializing.set(false)
                dispatchInitResult(InitializationStatus.Success)
            } else {
                isInitializing.set(false)
                val failureMessage = "Prebid SDK initialization failed: $label"

                Log.e(TAG, failureMessage)
                dispatchInitResult(InitializationStatus.Failure(failureMessage))
            }
        }
    }

    private fun configurePrebid(configuration: Configuration) {
        PrebidMobile.setPrebidServerAccountId(PREBID_ACCOUNT_ID)
        PrebidMobile.setAuctionSettingsId(PREBID_AUCTION_SETTINGS_ID)
        PrebidMobile.setShareGeoLocation(configuration.shareGeoLocation)
        PrebidMobile.setTimeoutMillis(configuration.timeoutMs)
        TargetingParams.setGlobalOrtbConfig("{\"app\":{\"publisher\":{\"id\":\"YOUR_PUBLISHER_ID\"}}}")
    }

    /**
     * A fresh configuration is built for each request, and only pbAdSlot is taken from the
     * request, when it is non-null.
     */
    private fun buildAdUnitConfiguration(request: AudioBidRequest): AdUnitConfiguration {
        return AdUnitConfiguration().apply {
            // Local configuration id is used as the PBS stored request identifier.
            setConfigId(STORED_CONFIG_ID)
            setIsOriginalAdUnit(true)
            setAutoRefreshDelay(0)
            request.pbAdSlot?.let { setPbAdSlot(it) }
        }
    }

    fun requestAudioBid(
        context: Context,
        request: AudioBidRequest = AudioBidRequest(),
        callback: (AudioBidResult) -> Unit
    ) {
        val appContext = context.applicationContext

        // A local function, so the direct path and the path after setup run the same request.
        fun executeBidRequest() {
            performBidRequest(request, callback)
        }

        if (isInitialized.get()) {
            executeBidRequest()
            return
        }

        // Reuses the configuration from an earlier initialize call, or the default if there was
        // none.
        val configToUse = appliedConfiguration ?: defaultConfiguration
        initialize(appContext, configToUse) { status ->
            when (status) {
                // Init callbacks arrive through dispatchOnMain, so on this path the bid request
                // starts on the main thread.
                InitializationStatus.Success -> executeBidRequest()
                is InitializationStatus.Failure -> dispatchOnMain {
                    // An init failure is reported as SERVER_ERROR with no cause, since no bid was
                    // attempted.
                    callback(
                        AudioBidResult.Failure(
                            fetchResult = FetchDemandResult.SERVER_ERROR,
                            message = status.message,
                            cause = null
                        )
                    )
                }
            }
        }
    }

    private fun performBidRequest(
        request: AudioBidRequest,
        callback: (AudioBidResult) -> Unit
    ) {
        val configuration = buildAdUnitConfiguration(request)
        // elapsedRealtime is monotonic, so clock changes do not skew the timing. A start of 10000
        // and a completion at 10350 give networkMillis of 350.
        val startMillis = SystemClock.elapsedRealtime()

        val listener = object : BidRequesterListener {
            // Assigned after construction (see the BidLoader block below) so either listener
            // method can destroy its own loader.
            var loader: BidLoader? = null

            override fun onFetchCompleted(bidResponse: BidResponse) {
                loader?.destroy()

                val elapsedMillis = SystemClock.elapsedRealtime() - startMillis
                // A null winning bid and a null adm both become an empty string. That lets one
                // isBlank check cover them along with whitespace-only markup.
                val vastXml = bidResponse.winningBid?.adm.orEmpty()

                if (vastXml.isBlank()) {
                    Analytics.pbsNoBid()
                    // No winning bid or its VAST markup is empty.
                    PbsDebugLogger.INSTANCE.logAuctionResult("NO_BID", bidResponse.id, null, null)
                    emitNoBid("Winning bid is missing VAST markup.", callback)
                    return
                }

                // WIN: demand exists and VAST markup is ready for playback.
                PbsDebugLogger.INSTANCE.logAuctionResult("WIN", bidResponse.id, vastXml, null)

                // The targeting map is copied into a new HashMap and wrapped as read-only, so
                // later changes to bidResponse.targeting do not reach the caller.
                val keywords = bidResponse.targeting
                val immutableKeywords = Collections.unmodifiableMap(HashMap(keywords))
                // The elapsed time is taken before posting, so delay on the main queue is not
                // counted in networkMillis.
                dispatchOnMain {
                    callback(
                        AudioBidResult.Success(
                            vastXml = vastXml,
                            bidResponse = bidResponse,
                            targetingKeywords = immutableKeywords,
                            networkMillis = elapsedMillis
                        )
                    )
                }
            }

            override fun onError(bidException: AdException) {
                loader?.destroy()

                // A null exception message falls back to a fixed text, so both the SDK's parsing
                // and the logs always get a string.
                val reason = bidException.message ?: "Unknown bid failure"
                val fetchResult = FetchDemandResult.parseErrorMessage(reason)

                // No response id is available on the error path, so null is logged.
                PbsDebugLogger.INSTANCE.logAuctionResult("ERROR", null, null, reason)

                val failure = AudioBidResult.Failure(
                    fetchResult = fetchResult,
                    message = reason,
                    cause = bidException
                )
                dispatchOnMain { callback(failure) }
            }
        }

        BidLoader(configuration, listener).apply {
            // The listener gets its loader before load() runs, so a completion that arrives
            // quickly can still destroy it.
            listener.loader = this
            load()
        }
    }

    /**
     * Always tagged NO_BIDS whatever the reason text, so callers can tell it apart from errors.
     */
    private fun emitNoBid(reason: String, callback: (AudioBidResult) -> Unit) {
        dispatchOnMain {
            callback(
                AudioBidResult.NoBid(
                    reason,
                    fetchResult = FetchDemandResult.NO_BIDS
                )
            )
        }
    }

    private fun dispatchInitResult(result: InitializationStatus) {
        // The callbacks are snapshotted and then removed one by one, so each queued callback runs
        // once. A callback added after the snapshot stays queued.
        val callbacks = ArrayList(pendingInitCallbacks)
        callbacks.forEach { pendingInitCallbacks.remove(it) }
        // Each callback is dispatched separately. Off the main thread each is posted as its own
        // message; on it, they run in order before this method returns.
        callbacks.forEach { cb -> dispatchOnMain { cb(result) } }
    }

    private fun dispatchOnMain(block: () -> Unit) {
        // On the main thread the block runs inline, before the caller returns; elsewhere it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}

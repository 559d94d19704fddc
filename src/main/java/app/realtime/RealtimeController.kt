/*
 * Polls realtime data for one post at a time and publishes each result through a StateFlow, while
 * a list of conversation view models receives loading and reset calls. subscribe records the post
 * and availability, then starts a PollingJob that uses getRealtimeData to fetch and
 * onRealtimeDataReceived and onError as callbacks. Each response moves lastServerTime and the
 * interval forward, and each error adds to a failure count that cancelPolling clears. Removing the
 * last subscriber or calling stop cancels the job and emits null, and resume starts it again with
 * timestamp 0.
 */
package app.realtime

import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import polling.PollingJob
import preferences.SharedPreferencesProvider
import result.getOrNull
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import app.usecase.RealtimeDataUseCase
import app.viewmodel2.ConversationBaseViewModel

class RealtimeController(
    private val realtimeUseCase: RealtimeDataUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    /**
     * Holds null before the first response and again whenever polling has been cancelled.
     */
    private val state: MutableStateFlow<RealtimeData?> = MutableStateFlow(null)

    val stateFlow = state.asStateFlow()

    private var pollingJob: PollingJob? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val subscribers: MutableList<ConversationBaseViewModel> = mutableListOf()
    private var postId = ""
    private var availability: RealTimeAvailability? = null

    /**
     * Incremented on each error and cleared only by cancelPolling; once it reaches 3, every fetch
     * throws before sending a request.
     */
    private val failureCount = AtomicInteger(0)

    /**
     * The first request sends the local clock time in milliseconds. Each response then replaces it
     * with its timestamp.
     */
    private var lastServerTime = Date(System.currentTimeMillis()).time
    /**
     * Starts at 10 and is replaced by each response; cancelPolling leaves it unchanged, so a new
     * job starts with the last gap the server gave.
     */
    private var intervalSeconds = REALTIME_INITIAL_INTERVAL_SECONDS

    /**
     * A true result tells subscribe that the view model was newly added, which is the only case in
     * which subscribe starts a job.
     */
    fun addSubscriber(viewModel: ConversationBaseViewModel): Boolean {
        if (!subscribers.contains(viewModel)) {
            subscribers.add(viewModel)
            return true
        }
        return false
    }

    fun removeSubscriber(viewModel: ConversationBaseViewModel) {
        if (subscribers.contains(viewModel)) {
            subscribers.remove(viewModel)
            if (subscribers.isEmpty()) {
                cancelPolling()
            }
        }
    }

    fun refresh() {
        scope.launch {
            state.value?.let {
                state.emit(it.copy(0))
            }
        }
    }

    /**
     * Any existing job is cancelled first, even one for a different post; if the subscriber was
     * already listed, no new job is started.
     */
    fun subscribe(
        postId: String,
        timestamp: Long,
        availability: RealTimeAvailability?,
        subscriber: ConversationBaseViewModel
    ) {
        if (isSubscribed(postId, subscriber)) {
            return
        }
        cancelPolling()

        if (addSubscriber(subscriber)) {
            this.postId = postId
            this.availability = availability

            pollingJob = PollingJob(timestamp, intervalSeconds, TimeUnit.SECONDS).apply {
                start(this@RealtimeController::getRealtimeData, this@RealtimeController::onRealtimeDataReceived, this@RealtimeController::onError)
            }
        }
    }

    private fun isSubscribed(postId: String, viewModel: ConversationBaseViewModel): Boolean {
        return pollingJob != null && this.postId == postId && subscribers.contains(viewModel)
    }

    /**
     * Runs when the polling job calls it and blocks that thread with runBlocking until the use
     * case returns; a missing or mistyped result throws, and so does reaching the failure cap.
     */
    private fun getRealtimeData(): RealtimeData {
        if (failureCount.get() >= REALTIME_MAX_FAILURES) {
            throw RuntimeException("After failed $REALTIME_MAX_FAILURES attempts we should stop to send requests.")
        }

        return runBlocking {
            (realtimeUseCase.execute(
                RealtimeDataUseCase.InParams(
                    postId = postId,
                    conversationId = sharedPreferencesProvider.getSpotId(postId),
                    timeStamp = lastServerTime,
                    availability = availability
                )
            ).getOrNull() as? RealtimeDataUseCase.OutParams)?.realtimeData ?: throw Exception("Realtime data is null")
        }
    }

    private fun notifyLoading() {
        subscribers.forEach {
            it.showLoading()
        }
    }

    /**
     * The failed round reschedules with the unchanged interval and resets each subscriber's
     * conversation UI.
     */
    private fun onError(
        error: Throwable,
        intervalCallback: (timestamp: Long) -> Unit
    ) {
        failureCount.incrementAndGet()

        intervalCallback(intervalSeconds)

        subscribers.forEach {
            it.resetConversationUiState()
        }
    }

    private fun onRealtimeDataReceived(
        response: RealtimeData,
        intervalCallback: (timestamp: Long) -> Unit
    ) {
        // Subscribers are told to show loading before the new data is emitted on the scope.
        notifyLoading()

        scope.launch {
            state.emit(response)
        }

        lastServerTime = response.timestamp
        // The next interval is the gap between the two server times; timestamp 1000 with
        // nextFetch 1015 gives 15, which PollingJob treats as seconds.
        intervalSeconds = response.nextFetch - response.timestamp
        intervalCallback(intervalSeconds)
    }

    /**
     * Clearing the failure count here is what lets a later subscribe or resume poll again after
     * the cap was hit.
     */
    private fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null

        failureCount.set(0)

        scope.launch {
            state.emit(null)
        }
    }

    fun resume() {
        if (postId == "" || subscribers.isEmpty()) {
            return
        }
        // Polling restarts with timestamp 0 for the last added subscriber. After stop it is still in
        // the list, so it is taken out for subscribe to add it back and start the job.
        val subscriber = subscribers.last()
        if (pollingJob == null) subscribers.remove(subscriber)
        subscribe(postId, 0, availability, subscriber)
    }

    fun stop() {
        cancelPolling()
    }

    companion object {
        private const val REALTIME_INITIAL_INTERVAL_SECONDS = 10L
        private const val REALTIME_MAX_FAILURES = 3
    }
}

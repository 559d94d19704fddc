/*
 * Runs music playback in a media session and inserts audio ad breaks between content. While a
 * break runs, the content to return to is held in pendingPlayback. requestNextAd and playNextAd
 * then loop through demand requests, house requests and a queue of ready ad sessions.
 * resetAdPlayback ends the break and reloads that content. A generation counter, bumped by each
 * reset and by onDestroy, lets callbacks recognise stale requests through isAdBreakCurrent.
 * Listening time per track is accumulated in currentTrack and reported once per media id and
 * index, and a StillListeningMonitor can end breaks, request ads and toggle the continue-listening
 * button.
 */
package com.tellador.player

import adsession.AdSessionCallback

import analytics.EventPriority
import analytics.EventReporter

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession

import audioads.AdBreakRequest
import audioads.AdSource
import audioads.AudioAdManager
import audioads.Media3AudioAdSession

import com.google.android.gms.internal.ads.Gr
import com.google.android.gms.internal.ads.Ph
import com.tellador.MainActivity
import com.tellador.R

import gate.AdGate

import housead.HouseAdCallback

import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import kotlin.math.round

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import media.MediaIds

import repository.PlaybackQueueRepository
import repository.QueueStateStore
import repository.RuntimeConfigRepository

import session.MusicSessionCallback

class MusicService : BaseMusicService() {

    @Inject
    lateinit var player: ExoPlayer

    @Inject
    lateinit var eventReporter: EventReporter

    @Inject
    lateinit var playbackQueueRepository: PlaybackQueueRepository

    @Inject
    lateinit var queueStateStore: QueueStateStore

    @Inject
    lateinit var runtimeConfigRepository: RuntimeConfigRepository

    @Inject
    lateinit var stillListeningStateStore: StillListeningStateStore

    @Inject
    lateinit var stillListeningDeveloperControls: StillListeningDeveloperControls

    @Inject
    lateinit var audioAdManager: AudioAdManager

    /**
     * Built in onCreate with this service's callback and released and set to null in onDestroy, so
     * it is null before creation and after teardown.
     */
    var mediaSession: MediaSession? = null

    var reportJob: Job? = null
    var trackingJob: Job? = null
    var playbackJob: Job? = null
    /**
     * Holds the coroutine that chains to requestNextAd after an ad starts playing. cancelAdLoad
     * cancels and clears it.
     */
    var adLoadJob: Job? = null
    var sessionJob: Job? = null
    var stillListeningChecker: StillListeningMonitor? = null
    /**
     * The ad session whose media is loaded into the shared player. resetAdPlayback detaches its
     * player before dropping it.
     */
    var currentAdSession: Media3AudioAdSession? = null
    /**
     * Content state to restore when the break ends. isCurrentItemPlaying compares the player
     * against its start item.
     */
    var pendingPlayback: PendingPlayback? = null
    /**
     * The ad break being served. Its id must match for isAdBreakCurrent to pass, and a missing
     * value makes requestNextAd end the break.
     */
    var currentAdItem: AdBreakRequest? = null
    var adPlan: Gr? = null
    /**
     * Cleared by resetAdPlayback. While it is true, restartTrackingJob and onDestroy skip saving
     * queue state.
     */
    @Volatile var isSessionActive: Boolean = false
    // Bumped to invalidate ad requests that are still in flight.
    val generation = AtomicLong()
    /**
     * Closed by resetAdPlayback and again before each ad session starts in playNextAd.
     */
    val adGate = AdGate()
    var currentTrack: TrackPlaybackState? = null
    /**
     * "mediaId:index" key of the last completion report, used to report each track position only
     * once. updateTrackState clears it when the track key changes.
     */
    var lastCompletedKey: String? = null
    var lastTrackKey: String? = null
    var pendingKey: String? = null
    /**
     * True only while resetAdPlayback reloads content into the player. The finally block resets it
     * even if loading throws.
     */
    @Volatile var isRestoring: Boolean = false

    /**
     * SupervisorJob keeps one failed child from cancelling the others. The whole scope is
     * cancelled in onDestroy.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Ad sessions waiting to play, taken first-in first-out by playNextAd. resetAdPlayback empties
     * it and detaches each session's player.
     */
    val adQueueDeque = ArrayDeque<Media3AudioAdSession>()

    val playerListener = MusicPlayerListener(this)

    companion object {
        // Player event ids paired with their names.
        @JvmField
        val EVENT_TYPES = listOf(
            Pair(0, "TIMELINE_CHANGED"),
            Pair(1, "MEDIA_ITEM_TRANSITION"),
            Pair(2, "TRACKS_CHANGED"),
            Pair(3, "IS_LOADING_CHANGED"),
            Pair(4, "PLAYBACK_STATE_CHANGED"),
            Pair(5, "PLAY_WHEN_READY_CHANGED"),
            Pair(6, "SUPPRESSION_REASON_CHANGED"),
            Pair(7, "IS_PLAYING_CHANGED"),
            Pair(11, "POSITION_DISCONTINUITY"),
            Pair(12, "PLAYBACK_PARAMETERS_CHANGED"),
            Pair(13, "AVAILABLE_COMMANDS_CHANGED"),
            Pair(14, "MEDIA_METADATA_CHANGED"),
            Pair(15, "PLAYLIST_METADATA_CHANGED"),
            Pair(16, "SEEK_BACK_INCREMENT_CHANGED"),
            Pair(17, "SEEK_FORWARD_INCREMENT_CHANGED"),
            Pair(18, "MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED"),
            Pair(8, "REPEAT_MODE_CHANGED"),
            Pair(9, "SHUFFLE_MODE_ENABLED_CHANGED"),
            Pair(10, "PLAYER_ERROR")
        )

        // All four checks must hold. Example: a request that captured generation 4 fails once
        // resetAdPlayback has moved the counter to 5, even if the break id still matches.
        @JvmStatic
        fun isAdBreakCurrent(service: MusicService, requestGeneration: Long, adBreakId: String): Boolean {
            return service.isSessionActive &&
                service.generation.get() == requestGeneration &&
                service.currentAdItem?.id == adBreakId &&
                service.isCurrentItemPlaying()
        }

        @JvmStatic
        fun reportTrackCompletion(service: MusicService) {
            // Folds any running play time into the accumulated total first, so the reported time
            // includes the current stretch.
            service.updateTrackProgress()
            val track = service.currentTrack ?: return
            val mediaId = track.mediaId
            val trackKey = "$mediaId:${track.index}"
            // The key is stored before the zero-time check, so a track skipped for having no play
            // time is not reconsidered at the same position.
            if (service.lastCompletedKey == trackKey) return
            service.lastCompletedKey = trackKey

            val playedMs = track.playbackAccumulatedMs
            if (playedMs <= 0L) {
                Log.d("MusicService", "Skipping track_completion for mediaId=$mediaId; no playback time accumulated")
                return
            }
            val reporter = service.eventReporter
            // Share of the track that was played, in percent with two decimals.
            val completion = track.durationMs
                ?.takeIf { it > 0L }
                ?.let { durationMs ->
                    round((playedMs.toFloat() / durationMs).coerceIn(0f, 1f) * 100f * 100f) / 100f
                }
            // completion is null when the duration is unknown or zero. Example: 1 000 ms played of
            // 3 000 ms gives 0.3333, times 10 000 is 3 333.3, which rounds to 3 333 and divides to
            // 33.33.
            reporter.report(
                EventReporter.buildEvent("track_completion", track.ownerId, track.trackId, completion),
                EventPriority.NORMAL
            )
        }

        // Does nothing during an ad session, since the player then holds ad items rather than
        // queue content. Otherwise it cancels any earlier save so that only the newest save job
        // runs.
        @JvmStatic
        fun restartTrackingJob(service: MusicService) {
            if (service.isSessionActive) return
            service.trackingJob?.cancel(null)
            service.trackingJob = service.scope.launch {
                service.queueStateStore.save(service.player)
            }
        }

        @JvmStatic
        fun updateTrackState(self: MusicService, player: Player) {
            // Only media ids whose type is "track" and that carry an id are tracked. Anything else
            // leaves currentTrack unchanged.
            val mediaItem = player.currentMediaItem ?: return
            val mediaId = mediaItem.mediaId
            if (MediaIds.typeOf(mediaId) != "track") return

            val trackId = MediaIds.idOf(mediaId) ?: return
            val previousTrack = self.currentTrack
            val currentKey = previousTrack?.let { "${it.mediaId}:${it.index}" }
            val incomingKey = "$mediaId:${player.currentMediaItemIndex}"

            // A new media id or queue index starts a fresh track: the completion and track keys
            // are cleared and the accumulated time restarts at 0.
            if (currentKey != incomingKey) {
                self.lastCompletedKey = null
                self.lastTrackKey = null
            }

            val index = player.currentMediaItemIndex
            val metadata = mediaItem.mediaMetadata
            // A missing extra or a value of 0 or less gives a null owner id.
            val ownerId = metadata.extras?.getInt("com.tellador.extra.MIXTAPE_ID", 0)?.takeIf { it > 0 }
            // Unknown durations such as C.TIME_UNSET are negative and become null, which later
            // makes completion null.
            val duration = player.duration.takeIf { it > 0 }
            val previousPlaybackMs = if (currentKey == incomingKey) previousTrack?.playbackAccumulatedMs ?: 0L else 0L
            // A running start time is kept only when the player is set to play and is in state 3,
            // Player.STATE_READY. Otherwise no time is counting.
            val startedAtMs = if (player.playWhenReady && player.playbackState == 3) {
                previousTrack?.playbackStartElapsedMs ?: SystemClock.elapsedRealtime()
            } else {
                null
            }

            self.currentTrack = TrackPlaybackState(
                mediaId = mediaId,
                index = index,
                trackId = trackId,
                ownerId = ownerId,
                durationMs = duration,
                playbackAccumulatedMs = previousPlaybackMs,
                playbackStartElapsedMs = startedAtMs
            )
        }

        @JvmStatic
        fun getMediaUrl(m: Player): String {
            // Returns "none" when there is no current item or the item has no local configuration.
            return m.currentMediaItem?.localConfiguration?.uri?.toString() ?: "none"
        }
    }

    /**
     * With showContinue a single continue-listening button is published, and with false the empty
     * list removes it. Nothing happens until mediaSession exists.
     */
    fun updateCustomLayout(showContinue: Boolean) {
        val commands = if (showContinue) {
            listOf(
                CommandButton.Builder(57399)
                    .setDisplayName(getString(R.string.continue_listening))
                    .setSessionCommand(StillListeningCommands.CONTINUE_LISTENING)
                    .setSlots(1, 6)
                    .build()
            )
        } else {
            emptyList()
        }
        mediaSession?.setMediaButtonPreferences(commands)
    }

    fun handleStillListeningStateChanged(state: StillListeningState) {
        stillListeningStateStore.update(state)
    }

    /**
     * Adds the time elapsed since playbackStartElapsedMs and clears the start, so a second call
     * adds nothing. Example: start at 10 000, now 25 000 and accumulated 5 000 gives 20 000. A
     * negative gap counts as 0.
     */
    fun updateTrackProgress() {
        val track = currentTrack ?: return
        val startedAt = track.playbackStartElapsedMs ?: return
        val extra = SystemClock.elapsedRealtime() - startedAt
        currentTrack = track.copy(
            playbackAccumulatedMs = track.playbackAccumulatedMs + extra.coerceAtLeast(0L),
            playbackStartElapsedMs = null
        )
    }

    override fun onCreate() {
        super.onCreate()
        val notificationProvider = DefaultMediaNotificationProvider.Builder(this).build().apply {
            setSmallIcon(R.drawable.notification_icon)
        }
        setMediaNotificationProvider(notificationProvider)
        // The second argument asks the player to handle audio focus itself.
        // setHandleAudioBecomingNoisy pauses on output changes such as unplugged headphones.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            true
        )
        player.setHandleAudioBecomingNoisy(true)
        val launchIntent = onCreatePendingIntent()
        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(launchIntent)
            .setCallback(MusicSessionCallback(this))
            .build()
        val initialTimeoutMs = getStillListeningTimeoutMs()
        val initialState = stillListeningStateStore.state.value
        // The monitor receives the timeout, the stored state and callbacks to check the playing
        // item, read the clock, end a break, request an ad and store state changes.
        val monitor = StillListeningMonitor(
            scope,
            initialTimeoutMs,
            initialState,
            { isCurrentItemPlaying() },
            { SystemClock.elapsedRealtime() },
            { resetAdPlayback() },
            { requestNextAd() },
            ::handleStillListeningStateChanged
        )
        player.addListener(monitor)
        stillListeningChecker = monitor
        // Sets the initial button from the current stored state. The collector launched below
        // keeps it in sync afterwards.
        updateCustomLayout(
            showContinue = stillListeningStateStore.mutableState.value == StillListeningState.AWAITING_CONFIRMATION
        )

        // Re-applies the timeout each time the developer short-timeout flag emits, so toggling it
        // takes effect without a restart.
        scope.launch {
            stillListeningDeveloperControls.shortTimeoutEnabled.collect {
                stillListeningChecker?.setTimeoutMs(getStillListeningTimeoutMs())
            }
        }

        player.addListener(playerListener)

        scope.launch {
            stillListeningStateStore.state.collect { state ->
                updateCustomLayout(state == StillListeningState.AWAITING_CONFIRMATION)
            }
        }
    }

    /**
     * Opens the main activity at now playing. FLAG_UPDATE_CURRENT replaces the extras of an
     * existing intent under the same request code, and FLAG_IMMUTABLE stops receivers from
     * altering it.
     */
    private fun onCreatePendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            action = "android.intent.action.MAIN"
            addCategory("android.intent.category.LAUNCHER")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("extra_open_now_playing", true)
        }

        return PendingIntent.getActivity(
            this,
            1001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onDestroy() {
        // Bumping the generation first makes any ad callback still in flight fail isAdBreakCurrent
        // during teardown.
        generation.incrementAndGet()
        // Persist the current queue position while no ad session is active.
        if (!isSessionActive) {
            // Always writes row id 1, so only one playback_state row exists, with updated_at in
            // epoch seconds. runCatching lets teardown continue if the write fails, and
            // notifyQueries refreshes observers of that table.
            runCatching {
                val idx = player.currentMediaItemIndex
                val pos = player.currentPosition.coerceAtLeast(0L)
                val indexArg = idx.toLong().coerceAtLeast(0L)
                val positionArg = pos.coerceAtLeast(0L)
                val queries = playbackQueueRepository.queries
                queries.driver.execute(
                    747040746,
                    "INSERT OR REPLACE INTO playback_state(id, current_index, position_ms, updated_at)\nVALUES (1, ?, ?, strftime('%s','now'))",
                    2
                ) {
                    bindLong(0, indexArg)
                    bindLong(1, positionArg)
                }
                queries.notifyQueries(747040746) { emit -> emit("playback_state") }
            }
        }
        // Teardown order: stop ad loading and reporting, detach and release the monitor, detach
        // the player listener, release the session, cancel the scope, and release the player last.
        cancelAdLoad()
        reportJob?.cancel(null); reportJob = null
        stillListeningChecker?.let { player.removeListener(it) }
        stillListeningChecker?.release()
        stillListeningChecker = null
        runCatching {
            player.removeListener(playerListener)
        }
        mediaSession?.let { session ->
            try {
                session.release()
            } catch (e: Exception) {
            }
        }
        mediaSession = null
        scope.cancel(null)
        player.release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        pauseAllPlayersAndStopSelf()
    }

    /**
     * The developer flag wins with 60 s. Otherwise a configured value from 1 to 86 400 s is
     * converted to milliseconds. Anything else falls back to 6 h, 21 600 000 ms. Example: a
     * configured 0 or 100 000 s gives the 6 h default.
     */
    fun getStillListeningTimeoutMs(): Long {
        return stillListeningDeveloperControls.shortTimeoutEnabled.value
            .takeIf { it }
            ?.let { 60_000L }
            ?: runtimeConfigRepository.currentConfig()
                ?.stillListeningTimeoutSeconds
                ?.takeIf { seconds -> seconds in 1L..86_400L }
                ?.let { seconds -> seconds * 1_000L }
            ?: 6 * 60 * 60 * 1_000L
    }

    /**
     * Ends the current break: it invalidates pending requests, detaches every ad session from the
     * player, clears all break state, tells the monitor the break ended and reloads any saved
     * content.
     */
    fun resetAdPlayback() {
        generation.incrementAndGet()
        cancelAdLoad()

        currentAdSession?.let {
            it.player = null
        }
        currentAdSession = null

        while (adQueueDeque.isNotEmpty()) {
            adQueueDeque.removeFirst().player = null
        }

        // The saved playback is captured before the fields are cleared, so it can be restored
        // after all break state is gone.
        val pending = pendingPlayback
        pendingPlayback = null
        currentAdItem = null
        adPlan = null
        isSessionActive = false
        adGate.isOpen = false
        stillListeningChecker?.onAdBreakEnded()

        // Restore the pending content playback, if any.
        pending?.let { playback ->
            isRestoring = true
            try {
                player.setMediaItems(playback.mediaItems, playback.startIndex, playback.startPositionMs)
                player.prepare()
                // Playback resumes only if it was playing before and the monitor is not waiting
                // for a continue-listening confirmation.
                player.playWhenReady = playback.playWhenReady && stillListeningChecker?.isAwaitingConfirmation() != true
            } finally {
                isRestoring = false
            }
        }
    }

    fun cancelAdLoad() {
        adLoadJob?.cancel(null); adLoadJob = null
    }

    /**
     * Compares only the queue index and media id of the pending start item with the player and
     * does not check whether playback is running. It returns false when nothing is pending or
     * startIndex is out of range.
     */
    fun isCurrentItemPlaying(): Boolean {
        val pending = pendingPlayback ?: return false
        val pendingMediaItem = pending.mediaItems.getOrNull(pending.startIndex) ?: return false
        return pending.startIndex == player.currentMediaItemIndex &&
            player.currentMediaItem?.mediaId == pendingMediaItem.mediaId
    }

    /**
     * Missing break or plan ends the break. Otherwise it first tries a demand request, then a
     * house request, and finally plays the next queued session.
     */
    fun requestNextAd() {
        val requestGeneration = generation.get()
        val currentAd = currentAdItem ?: run {
            resetAdPlayback()
            return
        }
        val plan = adPlan ?: run {
            resetAdPlayback()
            return
        }

        // While plan.b is below plan.a, it is incremented and the new value is the attempt number.
        // Example: a = 3 and b = 1 makes b = 2 and requests attempt 2. Once b reaches a,
        // volcanoOffset is null and the demand stage is skipped.
        val volcanoOffset = plan.b.takeIf { it < plan.a }?.plus(1)?.also {
            plan.b = it
        }

        if (volcanoOffset != null) {
            audioAdManager.requestAd(
                currentAd.withAttempt(volcanoOffset),
                AdSource.DEMAND,
                Ph().apply {
                    a = this@MusicService
                    c = requestGeneration
                    b = currentAd
                    d = plan
                }
            )
            return
        }

        // Generation and fields are read again before the house stage, and a missing break or plan
        // again ends the break.
        val houseGeneration = generation.get()
        val houseAd = currentAdItem ?: run {
            resetAdPlayback()
            return
        }
        val housePlan = adPlan ?: run {
            resetAdPlayback()
            return
        }

        // A house request is made only when plan.c has reached plan.a and plan.d is still below
        // it, using attempt plan.d + 1. Otherwise the queue is played.
        if (housePlan.c >= housePlan.a && housePlan.d < housePlan.a) {
            audioAdManager.requestAd(
                houseAd.withAttempt(housePlan.d + 1),
                AdSource.HOUSE,
                HouseAdCallback().apply {
                    service = this@MusicService
                    requestGeneration = houseGeneration
                    request = houseAd
                }
            )
            return
        }
        playNextAd()
    }

    /**
     * An empty queue ends the break. A session taken while confirmation is awaited is detached and
     * the break ends instead of playing it.
     */
    fun playNextAd() {
        val next = adQueueDeque.pollFirst() ?: run {
            resetAdPlayback()
            return
        }
        if (stillListeningChecker?.isAwaitingConfirmation() == true) {
            next.player = null
            resetAdPlayback()
            return
        }

        adGate.isOpen = false
        currentAdSession = next
        // The callback is set and then read back, so listener.service is this service and its
        // shared player plays the ad.
        next.listener = AdSessionCallback(this)

        if (next.isValid()) {
            val listener = next.listener
            if (listener != null) {
                val service = listener.service
                val exoPlayer = service.player
                next.player = exoPlayer
                val audio = next.selectedMedia
                if (audio != null) {
                    val mediaFile = audio.mediaFile
                    val networkName = next.networkName
                    val url = mediaFile.url
                    Log.d(
                        "LMTDEBUG_Media3AudioAdSession",
                        "Selected audio ad media: network=${networkName ?: "unknown"}, url=$url, mime=${mediaFile.mimeType ?: "unknown"}, bitrate=${mediaFile.bitrate ?: "unknown"}"
                    )
                    // Matches two fixed network names, ignoring case, and that choice sets the
                    // title and artist below.
                    val isHouseNetwork = networkName.equals("tellador", ignoreCase = true) ||
                        networkName.equals("house", ignoreCase = true)
                    val adMetadata = MediaMetadata.Builder()
                        .setTitle(if (isHouseNetwork) "1 Month Free" else "Advertisement")
                        .setArtist(if (isHouseNetwork) "Example Premium" else "")
                        .setIsPlayable(true)
                        .setArtworkUri(
                            Uri.parse("android.resource://com.tellador/" + R.drawable.house_audio_ad_premium)
                        )
                        .setExtras(
                            Bundle().apply {
                                putString("com.tellador.audio_ad.click_through_url", "https://app.example/premium")
                            }
                        )
                        .build()
                    val adItem = MediaItem.Builder()
                        .setMediaId("audio-ad")
                        .setUri(Uri.parse(mediaFile.url))
                        .setMediaMetadata(adMetadata)
                        .build()
                    // Replaces the whole player playlist with the single ad item, which is why
                    // content must be restored from pendingPlayback afterwards.
                    exoPlayer.setMediaItem(adItem)
                } else {
                    next.fail("Missing media file")
                }
                val sessionPlayer = next.player
                // Prepares and starts only when a player is attached and media was selected, so a
                // session failed for missing media is not played.
                if (sessionPlayer != null && next.selectedMedia != null) {
                    sessionPlayer.prepare()
                    sessionPlayer.playWhenReady = true
                }
                // After an ad starts, any earlier load job is replaced by one that calls
                // requestNextAd on the main thread, so the next ad is requested while this one
                // plays.
                service.adLoadJob?.cancel(null)
                service.adLoadJob = service.scope.launch(Dispatchers.Main.immediate) {
                    service.requestNextAd()
                }
            }
            return
        }

        // Invalid sessions are failed with their own error message, or "Invalid VAST" when there
        // is none.
        next.fail(next.errorMessage ?: "Invalid VAST")
    }
}

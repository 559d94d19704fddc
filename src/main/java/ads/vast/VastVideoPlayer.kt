/*
 * Plays the first media file of a VAST inline ad, as returned by filterByBitrate, on a TextureView
 * and turns player events into VastEventListener callbacks. play sets the loading flag and
 * preloads the URL off the main thread, while start gets a player from the provider and registers
 * this object as its listener. The player then calls S, e, onIsPlayingChanged,
 * onPlaybackStateChanged and onVolumeChanged, which map errors, fit the video, poll position and
 * duration every 200 ms and notify every callback. release cancels the coroutines and hands the
 * player back to the provider.
 */
package ads.vast

import android.graphics.Matrix
import android.util.Log
import android.view.TextureView
import android.view.View
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class VastVideoPlayer(
    val auctionId: String,
    val textureView: TextureView,
    val provider: AvatarBinding.PlayerFactory,
    val mediaInfo: VastDocument,
    val bitrate: Int,
    val callbacks: MutableList<VastEventListener> = mutableListOf(),
) : k0.D_2.d_2 {

    private var player: t0.N_2? = null
    var vastUrl: String? = null
        private set

    private var muted = false
    private var loading = false

    /**
     * Last size passed to e, kept so the layout listener added in play can refit the video when
     * the view resizes; null until e first runs.
     */
    private var videoSize: k0.Q_2? = null
    private val matrix = Matrix()
    /**
     * Kept as an integer and scaled by 0.01 when given to the player, so 50 becomes 0.5f.
     */
    private var volume = 0
    /**
     * Stays TIME_UNSET until syncDuration sees a known duration; being negative, it makes the
     * progress loop send onAdStarted instead of time updates.
     */
    var duration = TIME_UNSET
        private set
    var position = 0L
        private set
    /**
     * Set on the first isPlaying=true, so only that transition sends an impression; later ones
     * send onAdLoaded, and pauses are reported only once it is set.
     */
    private var started = false

    private var loadJob: Job? = null
    private var progressJob: Job? = null

    /**
     * Computed once from mediaInfo: creatives with a non-empty media file list are flattened into
     * one list, then passed through filterByBitrate; a missing ad, inline ad or creative list
     * gives an empty list.
     */
    val mediaFiles by lazy {
        mediaInfo.ad?.inlineAd?.creatives?.creatives
            ?.filter { !it.mediaFiles.isNullOrEmpty() }
            .orEmpty()
            .flatMap { it.mediaFiles.orEmpty() }
            .filterByBitrate(bitrate)
    }

    /**
     * Built once from the first media file's value, which is null when mediaFiles is empty,
     * together with auctionId.
     */
    val mediaItem by lazy {
        k0.u_2.c_2()
            .g(mediaFiles.firstOrNull()?.value)
            .c(auctionId)
            .a()
    }
    /**
     * Main-thread scope for the load and progress coroutines; once release cancels it,
     * onVolumeChanged stops reporting.
     */
    val scope = MainScope()

    // region player

    // Only takes over position and duration once the player knows the duration
    private fun syncDuration() = player?.takeIf { it.duration != TIME_UNSET }?.apply {
        position = o()
        this@VastVideoPlayer.duration = duration
    }
    fun setPlayer(player: t0.N_2?) {
        this.player = player
    }
    fun isLoading() = loading
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
    fun isMuted() = muted
    fun setMuted(muted: Boolean) {
        this.muted = muted
        player?.h(muted)
    }
    fun getVolume() = volume
    fun setVolume(volume: Int) {
        this.volume = volume
        player?.setVolume(volume * 0.01f)
    }

    /**
     * Cancelling the scope also cancels a pending loadJob, so its completion callback is not sent
     * after release.
     */
    fun release() {
        progressJob?.cancel()
        scope.cancel()
        player?.apply {
            h(false)
            p(this@VastVideoPlayer)
            setPlayer(null)
            provider.releasePlayer(this)
        }
    }

    fun replay() {
        player?.apply {
            C(0)
            f()
        }
    }

    /**
     * A preload still in progress is cancelled first. The setup block runs only when the new
     * player's r() differs from mediaItem, and position goes to C only when above zero, so a
     * previously synced position carries into the new player.
     */
    fun start(vastDocument: VastDocument) {
        if (loading) {
            loadJob?.cancel()
        }
        textureView.visibility = View.VISIBLE
        val player = provider.createPlayer(textureView.context).apply {
            z(this@VastVideoPlayer)
            setVolume(this@VastVideoPlayer.volume * 0.01f)

            if (r() != mediaItem) {
                E(textureView)
                v(mediaItem)
                I(0)

                if (position > 0) {
                    C(position)
                }
                h(muted)
                i()
            }
        }
        setPlayer(player)
    }

    /**
     * Loading stays true until the preload finishes or the player reports state 3; each path
     * checks isLoading before sending onAdCompleted, so one load reports completion at most once.
     */
    fun play(vastDocument: VastDocument) {
        val mediaFile = mediaFiles.firstOrNull()
        if (mediaFile != null) {
            val vastUrl = mediaFile.value
            Logger.log(Log.VERBOSE, "loading vast $vastUrl")
            this.vastUrl = vastUrl
            setLoading(true)
            loadJob = scope.launch(Dispatchers.IO) {
                provider.preload(vastUrl)
                // If start or release cancelled the job during the preload, no callback is sent.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        if (isLoading()) {
                            callbacks.forEach { callback -> callback.onAdCompleted(mediaInfo) }
                            setLoading(false)
                        }
                    }
                }
            }
            // Refits the video with the last known size on each layout change; nothing happens
            // before e has stored a size.
            textureView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                videoSize?.let { e(it) }
            }
        } else {
            // The error is reported against the vastDocument argument, not mediaInfo.
            Logger.log(Log.WARN, "trying to play video with no valid url")
            callbacks.forEach { callback ->
                callback.onAdError(vastDocument, VastError.mediaFileCantBePlayed)
            }
        }
    }

    // endregion

    // region player listener

    override fun S(error: k0.B_2) {
        // Each listener gets one error chosen from error.o; codes outside the listed values and
        // the inclusive 6000..6008 range become generalLinearError.
        callbacks.forEach { callback ->
            callback.onAdError(
                mediaInfo,
                // mapped from the playback error code
                when (error.o) {
                    1003, 2001, 2002 -> VastError.mediaFileTimeout
                    2003, 4004, 4005 -> VastError.mediaFileCantBePlayed
                    2004, 2005, 2006 -> VastError.mediaFileNotFound
                    4003 -> VastError.supportedMediaFileNotFound
                    in 6000..6008 -> VastError.traffickingError
                    else -> VastError.generalLinearError
                }
            )
        }
    }
    /**
     * Fits the video inside the view, keeping its aspect ratio, and centres it. For a 1000x500
     * view and 1920x1080 video the ratios are 0.521 and 0.463, so maxSize is 0.463; the scales
     * become 1.92*0.463=0.889 and 2.16*0.463=1.0, with an x offset of (1000-889)/2=55.5 and a y
     * offset of 0. A positive c is added as a rotation after the translation.
     */
    override fun e(videoSize: k0.Q_2) {
        val videoWidth = videoSize.a.toFloat()
        val videoHeight = videoSize.b.toFloat()

        val containerWidth = textureView.width / videoWidth
        val containerHeight = textureView.height / videoHeight
        val maxSize = min(containerWidth, containerHeight)
        textureView.getTransform(matrix).run {
            // setScale replaces what the matrix held, so repeated calls do not compound.
            setScale((videoWidth / textureView.width) * maxSize, (videoHeight / textureView.height) * maxSize)
            postTranslate(
                (textureView.width - videoSize.a * maxSize) / 2,
                (textureView.height - videoSize.b * maxSize) / 2,
            )
            if (videoSize.c > 0) {
                postRotate(videoSize.c.toFloat())
            }
        }
        textureView.setTransform(matrix)
        this.videoSize = videoSize
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            if (started) {
                callbacks.forEach { it.onAdLoaded(mediaInfo) }
            } else {
                syncDuration()
                callbacks.forEach { it.onAdImpression(mediaInfo) }
                started = true
            }
            // A fresh polling job starts on each transition to playing, and the other branch
            // cancels it.
            progressJob = scope.launch {
                while (isActive) {
                    syncDuration()
                    if (duration <= 0) {
                        callbacks.forEach { it.onAdStarted(mediaInfo) }
                    } else {
                        callbacks.forEach { it.onAdTimeUpdate(position, duration) }
                    }

                    delay(200L)
                }
            }
        } else {
            progressJob?.cancel()
            // 3: player is ready
            if (started && player?.l() == 3) {
                callbacks.forEach { it.onAdPaused(mediaInfo) }
            }
        }
    }

    /**
     * State 3 clears the loading flag even if play's preload has not finished, so the later
     * preload completion sends nothing.
     */
    override fun onPlaybackStateChanged(state: Int) {
        // 2: buffering, 3: ready, 4: ended
        when (state) {
            4 -> callbacks.forEach { it.onAdSkipped(mediaInfo) }
            3 -> {
                if (isLoading()) {
                    callbacks.forEach { it.onAdCompleted(mediaInfo) }
                }
                setLoading(false)
            }
            2 -> callbacks.forEach { it.onAdClicked(mediaInfo) }
            else -> Unit
        }
    }

    override fun onVolumeChanged(volume: Float) {
        if (scope.isActive) {
            // The player's volume is reported out of 100 and truncated, so 0.255f becomes 25.
            callbacks.forEach { it.onAdProgress(mediaInfo, (volume * 100).toInt()) }
        }
    }

    // endregion

    companion object {
        // Player's marker for an unknown time
        private const val TIME_UNSET = -9223372036854775807L
    }
}

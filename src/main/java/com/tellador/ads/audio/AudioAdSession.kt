/*
 * Plays one audio ad described by a VAST XML string and reports its tracking events. prepare
 * parses the XML, picks a creative with VastSelectionRules, builds a VastTracker and calls
 * onPrepared; attachPlayer then loads that creative's media file into an ExoPlayer, and
 * startPlayback starts it and fires impression and start URLs. handleProgress, complete, click and
 * error pass events to the tracker, always merging the creative's URLs with those from
 * wrapperTracking. Failures go to the listener's onError and, when prebidBidId is set, also to
 * PbsDebugLogger.
 */
package com.tellador.ads.audio

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.tellador.ads.AudioAds
import com.tellador.ads.prebid.PbsDebugLogger
import com.tellador.utils.Analytics
import com.tellador.utils.Events

class AudioAdSession(
    val network: String?,
    private val vastXml: String,
    private val wrapperTracking: WrapperTracking? = null,
    private val prebidBidId: String? = null,
) {
    private var player: ExoPlayer? = null
    private var tracker: VastTracker? = null
    /**
     * Set only by a successful prepare; every method that reads it does nothing useful before
     * then.
     */
    private var selection: VastSelection? = null
    /**
     * True from startPlayback until stop, complete or error; handleProgress reports nothing while
     * it is false.
     */
    private var started = false
    private var listener: Listener? = null

    interface Listener {
        fun onPrepared(session: AudioAdSession)
        fun onCompleted(session: AudioAdSession)
        fun onError(session: AudioAdSession, message: String)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun attachPlayer(player: ExoPlayer) {
        this.player = player
        // Needs prepare to have stored a selection first; otherwise the error path runs, though
        // the player reference is still kept.
        val mediaFile = selection?.mediaFile ?: run {
            if (prebidBidId != null) {
                PbsDebugLogger.INSTANCE.logAuctionResult(
                    "MISSING_MEDIA_FILE",
                    prebidBidId,
                    vastXml,
                    "Missing media file",
                )
            }
            notifyError("Missing media file")
            return
        }
        val mediaItem = MediaItem.fromUri(Uri.parse(mediaFile.url))
        player.setMediaItem(mediaItem)
    }

    /**
     * priceCents is passed through to VastSelectionRules; only the first ad in the parsed document
     * is considered.
     */
    fun prepare(priceCents: Int? = null) {
        try {
            val document = VastXmlParser.parse(vastXml)
            val vastAd = document.ads.firstOrNull()
            if (vastAd == null) {
                if (prebidBidId != null) {
                    PbsDebugLogger.INSTANCE.logAuctionResult(
                        "NO_AD",
                        prebidBidId,
                        vastXml,
                        "No playable ads",
                    )
                }
                notifyError("No playable ads")
                return
            }
            val selection = VastSelectionRules.selectBestCreative(vastAd, priceCents)
            if (selection == null) {
                // Separates an ad whose creatives carry media files, none of which passed
                // selection, from one with no media files at all, so analytics and the log code
                // differ.
                if (vastAd.creatives.any { it.mediaFiles.isNotEmpty() }) {
                    Analytics.vastNoSupportedMedia()
                    if (prebidBidId != null) {
                        PbsDebugLogger.INSTANCE.logAuctionResult(
                            "NO_SUPPORTED_MEDIA",
                            prebidBidId,
                            vastXml,
                            "No supported media files",
                        )
                    }
                    notifyError("No supported media files")
                } else {
                    if (prebidBidId != null) {
                        PbsDebugLogger.INSTANCE.logAuctionResult(
                            "NO_PLAYABLE",
                            prebidBidId,
                            vastXml,
                            "No playable creatives",
                        )
                    }
                    notifyError("No supported media files")
                }
                return
            }
            this.selection = selection
            // A new tracker is built on each successful prepare and is given the chosen creative's
            // duration.
            tracker = VastTracker(network, prebidBidId, null, 4, null).apply {
                setDuration(selection.creative.durationMs)
            }
            listener?.onPrepared(this)
        } catch (e: Exception) {
            Analytics.vastParseError()
            if (prebidBidId != null) {
                PbsDebugLogger.INSTANCE.logAuctionResult(
                    "VAST_PARSE_ERROR",
                    prebidBidId,
                    vastXml,
                    e.localizedMessage ?: "Invalid VAST",
                )
            }
            notifyError("Invalid VAST: ${e.localizedMessage ?: "unknown"}")
        }
    }

    fun startPlayback() {
        // Does nothing until both attachPlayer and prepare have stored their values.
        val player = player ?: return
        val selection = selection ?: return
        player.prepare()
        player.playWhenReady = true
        started = true
        // The ad's own impression URLs come first, followed by any from the wrapper.
        val impressions = selection.ad.impressionUrls + (wrapperTracking?.impressionUrls ?: emptyList())
        tracker?.onImpression(impressions)
        tracker?.onStart(
            selection.creative.trackingEvents[VastTrackingEvent.START].orEmpty() +
                (wrapperTracking?.trackingEvents?.get(VastTrackingEvent.START).orEmpty()),
        )
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun resume() {
        player?.playWhenReady = true
    }

    /**
     * Clearing started stops quartile reporting from handleProgress.
     */
    fun stop() {
        started = false
        player?.stop()
    }

    /**
     * Clears the reference, so later pause, resume, stop and startPlayback calls become no-ops.
     */
    fun release() {
        player = null
    }

    /**
     * Null until prepare has selected a creative.
     */
    val durationMs: Long?
        get() = selection?.creative?.durationMs

    val skipOffsetSeconds: Int
        get() {
            // With no selection or no skip offset, falls back to AudioAds.minSkipSeconds.
            val offset = selection?.creative?.skipOffset ?: return AudioAds.minSkipSeconds
            // Absolute 15500 ms gives 15 because integer division truncates; Percentage 0.25 of
            // 30000 ms gives 7500 / 1000f = 7.5, truncated to 7.
            return when (offset) {
                is VastOffset.Absolute -> (offset.milliseconds / 1000).toInt()
                is VastOffset.Percentage -> {
                    val duration = durationMs
                    if (duration != null) {
                        ((duration * offset.fraction) / 1000f).toInt()
                    } else {
                        AudioAds.minSkipSeconds
                    }
                }
            }
        }

    /**
     * The three quartile checks are independent, so a single call can fire several quartiles if
     * the position jumped; whether a quartile repeats is left to shouldFireQuartile.
     */
    fun handleProgress(positionMs: Long) {
        val tracker = tracker ?: return
        val selection = selection ?: return
        if (!started) return

        if (tracker.shouldFireQuartile(positionMs, VastTrackingEvent.FIRST_QUARTILE)) {
            tracker.onQuartile(
                VastTrackingEvent.FIRST_QUARTILE,
                selection.creative.trackingEvents[VastTrackingEvent.FIRST_QUARTILE].orEmpty() +
                    (wrapperTracking?.trackingEvents?.get(VastTrackingEvent.FIRST_QUARTILE).orEmpty()),
            )
        }
        if (tracker.shouldFireQuartile(positionMs, VastTrackingEvent.MIDPOINT)) {
            tracker.onQuartile(
                VastTrackingEvent.MIDPOINT,
                selection.creative.trackingEvents[VastTrackingEvent.MIDPOINT].orEmpty() +
                    (wrapperTracking?.trackingEvents?.get(VastTrackingEvent.MIDPOINT).orEmpty()),
            )
        }
        if (tracker.shouldFireQuartile(positionMs, VastTrackingEvent.THIRD_QUARTILE)) {
            tracker.onQuartile(
                VastTrackingEvent.THIRD_QUARTILE,
                selection.creative.trackingEvents[VastTrackingEvent.THIRD_QUARTILE].orEmpty() +
                    (wrapperTracking?.trackingEvents?.get(VastTrackingEvent.THIRD_QUARTILE).orEmpty()),
            )
        }
    }

    fun complete() {
        // COMPLETE URLs fire only if a creative was selected, but started is cleared and the
        // listener is notified either way.
        selection?.creative?.let { creative ->
            val merged = creative.trackingEvents[VastTrackingEvent.COMPLETE].orEmpty() +
                (wrapperTracking?.trackingEvents?.get(VastTrackingEvent.COMPLETE).orEmpty())
            tracker?.onComplete(merged)
        }
        started = false
        listener?.onCompleted(this)
    }

    fun click() {
        // Does nothing before prepare; the wrapper's click-tracking URLs are appended after the
        // creative's own.
        val selection = selection ?: return
        val creative = selection.creative
        tracker?.onClick(
            creative.clickThroughUrl,
            creative.clickTrackingUrls + (wrapperTracking?.clickTrackingUrls ?: emptyList()),
        )
    }

    fun playerError(error: PlaybackException) {
        val message = error.message ?: "Playback failed"
        Analytics.vastMediaFailure(error)
        // The detail string combines the cause's class name and the media URL, using "unknown" for
        // either when it is missing.
        Events.postAudioAdError(
            network.orEmpty(),
            message,
            "${error.cause?.javaClass?.simpleName ?: "unknown"} (${selection?.mediaFile?.url ?: "unknown"})",
        )
        // This calls the class's own error method, which takes precedence over Kotlin's throwing
        // top-level error().
        error(message)
    }

    fun error(message: String) {
        // Error URLs are taken from the ad first, then from the wrapper.
        tracker?.onError(
            (selection?.ad?.errorUrls.orEmpty() + (wrapperTracking?.errorUrls.orEmpty())),
            message,
        )
        started = false
        notifyError(message)
    }

    /**
     * When no listener is set, the message is dropped.
     */
    private fun notifyError(message: String) {
        listener?.onError(this, message)
    }
}

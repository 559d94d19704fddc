/*
 * Collects analytics events as string-keyed maps and uploads them in batches. Every post method
 * builds a map with a fresh event_id, the event name and a time, adds fields for its kind, and
 * appends it to a bounded in-memory queue for its channel: custom events go to DEBUG and all
 * others to NORMAL. A self-rescheduling runnable, started when the object is first used, checks
 * each queue about once a second. It uploads a queue's contents as one JSON array when the queue
 * is full or its throttle has passed. A failed upload puts the events back at the front of that
 * queue.
 */
package com.tellador.utils

import android.os.Handler
import com.google.gson.Gson
import com.tellador.Prefs
import com.tellador.model.Track
import com.tellador.net.BaseCallback
import com.tellador.net.TellaDorApi
import java.util.UUID

object Events {
    private const val EVENT_AUDIO_AD_ERROR = "audio_ad_error"
    private const val EVENT_MIXTAPE_DOWNLOAD_START = "mixtape_download_initiated"
    private const val EVENT_MIXTAPE_DOWNLOAD_SUCCESS = "mixtape_download_success"
    private const val EVENT_MIXTAPE_VIEW = "mixtape_view"
    private const val EVENT_PREROLL_ATTEMPT = "preroll_attempt"
    private const val EVENT_TRACK_DOWNLOAD_FAIL = "track_download_failure"
    private const val EVENT_TRACK_DOWNLOAD_START = "track_download_initiated"
    private const val EVENT_TRACK_DOWNLOAD_SUCCESS = "track_download_success"
    private const val EVENT_TRACK_PLAY_COMPLETED = "track_completion"
    private const val EVENT_TRACK_PLAY_START = "track_play"
    private val gson: Gson = Gson()
    /**
     * The last* fields hold the most recent ad event that was queued, and postAdEvent compares
     * against them; dupes counts how many identical calls followed it in a row.
     */
    var lastEvent: AdEvent? = null
    var lastNetwork: AdNetwork? = null
    var lastPosition: String? = null
    var lastExtra: String? = null
    var dupes: Int = 0
    /**
     * Queue caps: DEBUG keeps at most 30 events and NORMAL at most 200, with the oldest dropped
     * first.
     */
    private val channels: Map<Channel, EventList> = mapOf(
        Channel.DEBUG to EventList(size = 30),
		Channel.NORMAL to EventList(size = 200)
    )
    /**
     * Each tick gives every channel a chance to send and then schedules the next tick, so the loop
     * runs for as long as the process does.
     */
    private val sendEventsRunnable: Runnable = Runnable {
        for ((key, value) in channels.entries) {
            value.send()
        }
        startSendEvents()
    }

    /**
     * Runs on first access to Events, so the send loop starts without any explicit call.
     */
    init {
        startSendEvents()
    }

    private fun addEvent(event: MutableMap<String, Any>) {
        addEvent(event, Channel.NORMAL)
    }

    private fun createAdEvent(event: AdEvent, network: AdNetwork, position: String, extra: String): MutableMap<String, Any> {
        // The name comes from the enum, e.g. AdEvent.NO_FILL becomes "ad_no_fill" and
        // AdNetwork.AMAZON becomes "amazon".
        val eventMap: MutableMap<String, Any> = createEvent("ad_${event.name.lowercase()}").apply {
            put("extra", extra)
            put("network", "${network.toString().lowercase()}")
            put("position", position)
        }
        return eventMap
    }

    private fun createEvent(event: String): MutableMap<String, Any> {
        return mutableMapOf(
            "event_id" to UUID.randomUUID().toString(),
            "event" to event,
            "time" to Utils.getDateString()
        )
    }

    private fun postSingleEvent(event: String, albumId: Int = 0, trackId: Int = 0, percentage: Float? = null) {
        addEvent(createEvent(event, albumId, trackId, percentage))
    }

    private fun postTrackEvent(event: String, track: Track) {
        postSingleEvent(event, track.MixtapeID, track.ID)
    }

    fun postAudioAdError(network: String, error: String, extra: String) {
        val eventMap: MutableMap<String, Any> = createEvent("audio_ad_error").apply {
            put("network", network)
            put("error", error)
            put("extra", extra)
        }
        addEvent(eventMap)
    }

    // A repeat of the last ad event is counted in dupes, not queued again.
    fun postAdEvent(
        event: AdEvent,
        network: AdNetwork,
        position: String,
        extra: String
    ) {
        // All four values must match for the call to count as a repeat; any difference resets
        // dupes and queues the event.
        if (event == lastEvent && network == lastNetwork && position == lastPosition && extra == lastExtra) {
            dupes++
            return
        }
        lastEvent = event
        lastNetwork = network
        lastPosition = position
        lastExtra = extra
        dupes = 0
        addEvent(createAdEvent(event, network, position, extra))
    }

    fun postCustomEvent(event: String, extra: String?) {
        val eventMap: MutableMap<String, Any> = createEvent(event).apply {
            if (extra != null) {
                put("extra", extra)
            }
        }
        // Only custom events use the smaller DEBUG queue.
        addEvent(eventMap, Channel.DEBUG)
    }

    fun postMixtapeDownloadStart(mixtapeId: Int) {
        postSingleEvent(EVENT_MIXTAPE_DOWNLOAD_START, mixtapeId)
    }

    fun postMixtapeDownloadSuccess(mixtapeId: Int) {
        postSingleEvent(EVENT_MIXTAPE_DOWNLOAD_SUCCESS, mixtapeId)
    }

    fun postMixtapeView(mixtapeId: Int) {
        postSingleEvent(EVENT_MIXTAPE_VIEW, mixtapeId)
    }

    fun postMultiTrackDownloadStart(tracks: List<Track?>) {
        // Null entries are skipped, and each track becomes its own event.
        for (track in tracks) {
            if (track != null) {
                postTrackEvent(EVENT_TRACK_DOWNLOAD_START, track)
            }
        }
    }

    fun postPrerollAttempt(trackId: Int) {
        postSingleEvent(EVENT_PREROLL_ATTEMPT, trackId)
    }

    fun postTrackDownloadFail(track: Track) {
        postTrackEvent(EVENT_TRACK_DOWNLOAD_FAIL, track)
    }

    fun postTrackDownloadStart(track: Track) {
        postTrackEvent(EVENT_TRACK_DOWNLOAD_START, track)
    }

    fun postTrackDownloadSuccess(track: Track) {
        postTrackEvent(EVENT_TRACK_DOWNLOAD_SUCCESS, track)
    }

    fun postTrackPlayCompleted(track: Track, percentage: Float) {
        // Only the track id is passed, so album_id is sent as "0".
        postSingleEvent(EVENT_TRACK_PLAY_COMPLETED, trackId = track.ID, percentage = percentage)
    }

    fun postTrackPlayStart(track: Track) {
        postTrackEvent(EVENT_TRACK_PLAY_START, track)
    }

    private fun addEvent(event: MutableMap<String, Any>, channel: Channel) {
        val e = channels[channel]
        // Both Channel values are keys in channels, so this lookup does not return null.
        e!!.addEvent(event)
    }

    private fun postTrackEvent(event: String, albumId: Int, trackId: Int) {
        postSingleEvent(event, albumId, trackId)
    }

    fun postTrackPlayCompleted(trackId: Int, percentage: Float) {
        postSingleEvent(EVENT_TRACK_PLAY_COMPLETED, trackId = trackId, percentage = percentage)
    }

    fun postTrackPlayStart(albumId: Int, trackId: Int) {
        postTrackEvent(EVENT_TRACK_PLAY_START, albumId, trackId)
    }

    private fun createEvent(event: String, albumId: Int = 0, trackId: Int = 0, percentage: Float? = null): MutableMap<String, Any> {
        // The one-argument call resolves to the plain builder, because Kotlin prefers the overload
        // that needs no default values, so this does not recurse. Ids are sent as strings and
        // default to "0". The percentage keeps its Float type and is added only when it is
        // non-null.
        val eventMap: MutableMap<String, Any> = createEvent(event).apply {
            put("album_id", albumId.toString())
            put("track_id", trackId.toString())
            percentage?.let { put("percentage", it) }
        }
        return eventMap
    }

    fun startSendEvents() {
        // Handler() binds to the looper of the calling thread, so ticks run on that thread after a
        // delay of 1000 ms.
        Handler().postDelayed(sendEventsRunnable, 1000)
    }

    enum class Channel {
        DEBUG,
        NORMAL
    }

    enum class AdNetwork {
        NIMBUS,
        AMAZON
    }

    enum class AdEvent {
        ERROR, NO_FILL, FILLED, RENDERED, LOADING, LOADED, IMPRESSION, EVENT
    }

    /**
     * size caps the queue (a value of zero or less means no cap) and throttle is the minimum gap
     * in milliseconds between sends when the queue is not full.
     */
    private class EventList(
        val size: Int = -1,
        val throttle: Int = 5000
    ) {
        var events: MutableList<Map<String, Any?>> = ArrayList()
        var lastEvent: Long = 0
        var lastSent: Long = 0

        fun addEvent(event: Map<String, Any?>) {
            // Starts the throttle clock at the first event, so the first batch waits about
            // throttle ms unless the queue fills sooner.
            if (lastSent == 0L) {
                lastSent = System.currentTimeMillis()
            }
            lastEvent = System.currentTimeMillis()
            events.add(event)

            // Drop the oldest event once the list exceeds its maximum size.
            if (size > 0 && events.size > size) {
                events.removeAt(0)
            }
        }

        fun elapsed(timestamp: Long, elapsed: Int): Boolean {
            // True once at least elapsed ms have passed since timestamp.
            return System.currentTimeMillis() - elapsed >= timestamp
        }

        fun send() {
            if (shouldSend()) {
                // Stamped before the request, so a failed upload still waits a full throttle
                // before the next attempt.
                lastSent = System.currentTimeMillis()
                // The copy is what the error callback restores; events added after the clear stay
                // in the live list.
                var sending = events.toMutableList()
                events.clear()
                val eventJson = gson.toJson(sending)
                TellaDorApi.api().postEvents(Prefs.authToken, eventJson).enqueue(object : BaseCallback<Void>() {
                    override fun handleResponse(aVoid: Void?) {}
                    override fun onError(message: String?) {
                        // Put the unsent events back in front, trimmed to the remaining space.
                        if (size > 0 && events.size + sending.size > size) {
                            val remaining = size - events.size
                            if (remaining > 0) {
                                sending = sending.take(remaining).toMutableList()
                            } else {
                                sending.clear()
                            }
                        }
                        events.addAll(0, sending)
                    }
                })
            }
        }

        fun shouldSend(): Boolean {
            // With size 200, 3 events added at t=0 are sent on the first tick at or after t=5000,
            // but 200 events go on the next tick. If size is zero or less, any non-empty queue
            // counts as full.
            return events.size > 0
                    && (events.size >= size || elapsed(lastSent, throttle))
        }
    }
}

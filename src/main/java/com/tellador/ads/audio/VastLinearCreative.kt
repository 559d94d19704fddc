package com.tellador.ads.audio

import androidx.annotation.Keep

/**
 * A Linear creative inside a `<Creative>`/`<Linear>` element of the VAST document.
 *
 * @property id Creative ID, if present.
 * @property sequence Optional `sequence` attribute describing the ordering.
 * @property durationMs Creative duration expressed in milliseconds when provided.
 * @property skipOffset Optional skip offset declared on the creative.
 * @property mediaFiles Media files of the creative.
 * @property trackingEvents Lookup of tracking URLs keyed by [VastTrackingEvent].
 * @property clickThroughUrl Primary tap-through destination, if available.
 * @property clickTrackingUrls Additional click tracking pings supplied by the creative.
 */
@Keep
data class VastLinearCreative(
    val id: String?,
    val sequence: Int?,
    val durationMs: Long?,
    val skipOffset: VastOffset?,
    val mediaFiles: List<VastMediaFile>,
    val trackingEvents: Map<VastTrackingEvent, List<String>>,
    val clickThroughUrl: String?,
    val clickTrackingUrls: List<String>,
)

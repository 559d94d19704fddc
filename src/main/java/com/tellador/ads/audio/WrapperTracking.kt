/*
 * Holds impression, error, tracking-event and click-tracking URLs, each empty by default.
 */
package com.tellador.ads.audio

data class WrapperTracking(
    val impressionUrls: List<String> = emptyList(),
    val errorUrls: List<String> = emptyList(),
    val trackingEvents: Map<VastTrackingEvent, List<String>> = emptyMap(),
    val clickTrackingUrls: List<String> = emptyList()
)

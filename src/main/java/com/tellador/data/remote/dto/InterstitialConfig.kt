/*
 * Holds four integer settings read from snake_case JSON keys. Any key missing from the input
 * leaves its setting at zero.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialConfig(
    @Json(name = "min_screens") val minScreens: Int = 0,
    @Json(name = "min_interval") val minInterval: Int = 0,
    @Json(name = "coalescence_interval") val coalescenceInterval: Int = 0,
    @Json(name = "min_interval_after_startup") val minIntervalAfterStartup: Int = 0,
)

/*
 * Describes audio ad settings read from JSON. Every property has a default, so any key may be
 * missing. pbs_enabled is the only flag that defaults to true, and vast and podcast default to
 * null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioAdsConfig(
  @Json(name = "enabled") val enabled: Boolean = false,
  @Json(name = "multi") val multi: Int = 0,
  @Json(name = "min_skip_sec") val minSkipSec: Int = 0,
  @Json(name = "min_tracks") val minTracks: Int = 0,
  @Json(name = "wait_period") val waitPeriod: Int = 0,
  @Json(name = "vast") val vast: List<AudioSourceConfig>? = null,
  @Json(name = "pbs_enabled") val pbsEnabled: Boolean = true,
  @Json(name = "pbs_debug") val pbsDebug: Boolean = false,
  @Json(name = "podcast") val podcast: PodcastAudioAdsConfig? = null
)

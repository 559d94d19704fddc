/*
 * Holds podcast audio ad settings read from JSON. @Json maps each snake_case key to its property.
 * Every parameter has a default, so any key may be omitted; an empty object gives enabled false,
 * min_episode_length_sec 1500 and the other values listed.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastAudioAdsConfig(
  @param:Json(name = "enabled")
  val enabled: Boolean = false,
  @param:Json(name = "min_episode_length_sec")
  val minEpisodeLengthSec: Int = 1500,
  @param:Json(name = "first_cue_sec")
  val firstCueSec: Int = 720,
  @param:Json(name = "cue_interval_sec")
  val cueIntervalSec: Int = 1200,
  @param:Json(name = "max_breaks")
  val maxBreaks: Int = 1,
  @param:Json(name = "end_buffer_sec")
  val endBufferSec: Int = 300,
  @param:Json(name = "max_cues")
  val maxCues: Int = 2,
  @param:Json(name = "preload_sec")
  val preloadSec: Int = 90,
  @param:Json(name = "stale_after_sec")
  val staleAfterSec: Int = 30,
  @param:Json(name = "seek_threshold_sec")
  val seekThresholdSec: Int = 10
)

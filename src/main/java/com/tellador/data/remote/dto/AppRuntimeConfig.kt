/*
 * Holds runtime settings read from a JSON object: an optional Long interval and six optional
 * nested configs, each null when its snake_case or renamed key is absent.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppRuntimeConfig(
  @Json(name = "still_listening_interval") val stillListeningIntervalSeconds: Long? = null,
  @Json(name = "preroll") val preroll: PrerollConfig? = null,
  @Json(name = "interstitial") val interstitial: InterstitialConfig? = null,
  @Json(name = "ads") val ads: AdsConfig? = null,
  @Json(name = "alert") val alert: AlertConfig? = null,
  @Json(name = "landazo") val landazo: LandazoConfig? = null,
  @Json(name = "rewarded") val rewardedVideo: RewardedVideoConfig? = null
)

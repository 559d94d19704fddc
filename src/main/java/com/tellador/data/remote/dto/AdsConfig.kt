package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ─── Ad config ────────────────────────────────────────────────────────────────

/** Top-level ad configuration. */
@JsonClass(generateAdapter = true)
data class AdsConfig(
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "safe") val safe: Int = 0,
    @Json(name = "units") val units: AdUnitsConfig? = null,
    @Json(name = "audio") val audio: AudioAdsConfig? = null,
    @Json(name = "nimbus") val nimbus: NimbusRuntimeConfig? = null,
    @Json(name = "amazon") val amazon: AmazonAdsConfig? = null,
    @Json(name = "triton") val triton: TritonAdsConfig? = null,
    @Json(name = "rewarded") val rewardedVideo: RewardedVideoConfig? = null
)

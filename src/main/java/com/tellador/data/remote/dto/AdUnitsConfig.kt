/*
 * Holds four optional ad unit strings read from JSON; each absent or null key leaves its property
 * null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdUnitsConfig(
    @Json(name = "interstitial") val interstitial: String? = null,
    @Json(name = "interstitial_video") val interstitialVideo: String? = null,
    @Json(name = "banner") val banner: String? = null,
    @Json(name = "square") val square: String? = null
)

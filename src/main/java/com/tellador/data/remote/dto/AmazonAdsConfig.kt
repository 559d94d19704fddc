/*
 * Holds one JSON flag, enabled, which is false when the key is absent.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmazonAdsConfig(
  @Json(name = "enabled") val enabled: Boolean = false
)

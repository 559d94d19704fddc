/*
 * Remote ads settings with a single enabled flag that defaults to false.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TritonAdsConfig(
    @Json(name = "enabled") val enabled: Boolean = false,
)

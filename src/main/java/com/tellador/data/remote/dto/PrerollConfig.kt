/*
 * Holds preroll settings read from snake_case JSON; every field has a default, so an empty object
 * is valid.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrerollConfig(
    @Json(name = "vast_url") val vastUrl: String? = null,
    @Json(name = "mixtape_frequency") val mixtapeFrequency: Int = 0,
    @Json(name = "track_frequency") val trackFrequency: Int = 0
)

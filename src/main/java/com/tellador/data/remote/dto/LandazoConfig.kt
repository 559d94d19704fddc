/*
 * Holds an optional site identifier read from the JSON key site_id.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandazoConfig(
    @Json(name = "site_id") val siteId: String? = null
)

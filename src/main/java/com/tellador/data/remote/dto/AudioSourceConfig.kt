/*
 * Describes one audio ad source read from JSON; every property is nullable and defaults to null,
 * so any key may be absent.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioSourceConfig(
    @Json(name = "network")
    val network: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "priority")
    val priority: Int? = null,
    @Json(name = "interval")
    val interval: Int? = null,
    @Json(name = "max_interval_sec")
    val maxIntervalSec: Int? = null,
    @Json(name = "ttl_sec")
    val ttlSec: Int? = null
)

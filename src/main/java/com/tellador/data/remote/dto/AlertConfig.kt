package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Alert configuration: title, body, wait, close-app flag and URL. */
@JsonClass(generateAdapter = true)
data class AlertConfig(
    @Json(name = "title") val title: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "wait") val wait: Int = 0,
    @Json(name = "close_app") val closeApp: Boolean = false,
    @Json(name = "url") val url: String? = null
)

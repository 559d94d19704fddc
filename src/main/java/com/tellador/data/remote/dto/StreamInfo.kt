/*
 * Holds one stream's url and its list of type strings, both required.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamInfo(
    val type: List<String>,
    val url: String
)

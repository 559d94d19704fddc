/*
 * Holds a single podcast record under the JSON key "data".
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastDetailResponse(
    val data: PodcastDto
)

package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * One entry from the API `feed` array.
 */
@JsonClass(generateAdapter = true)
data class FeedItemDto(
    val title: String,
    val image: String?,
    val url: String,
    val type: String,
)

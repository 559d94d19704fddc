/*
 * Holds one podcast record read from JSON; only id and title must be present and non-null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastDto(
    val id: Long,
    val title: String,
    val description: String?,
    val image: String?,
    val slug: String?,
    val episodes: Long?
)

/*
 * Holds one episode record read from JSON; all seven fields must be present and non-null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastEpisodeDto(
    val id: Long,
    val published_at: String,
    val podcast_id: Long,
    val title: String,
    val description: String,
    val url: String,
    val duration: Int
)

/*
 * Holds one page of episodes plus optional pagination metadata under meta.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastEpisodesResponse(
    val data: List<PodcastEpisodeDto>,
    val meta: Pagination?
)

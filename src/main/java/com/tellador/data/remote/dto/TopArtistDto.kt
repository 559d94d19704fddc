/*
 * An artist ranking entry, where id, artist and slug are required and change and image are
 * optional.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopArtistDto(
    val id: Long,
    val artist: String,
    val change: Int?,
    val slug: String,
    val image: String?
)

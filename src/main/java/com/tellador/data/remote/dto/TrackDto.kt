/*
 * A track record where id, mixtape_id and title are required and every other field, including the
 * stream and download flags, may be null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackDto(
    val id: Int,
    val mixtape_id: Int,
    val artist: String?,
    val title: String,
    val album: String?,
    val duration: Int?,
    val cover: String?,
    val slug: String?,
    val stream: Boolean?,
    val download: Boolean?
)

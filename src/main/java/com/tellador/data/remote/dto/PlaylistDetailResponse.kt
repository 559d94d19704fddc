/*
 * Wraps one playlist detail as data, with optional included content.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistDetailResponse(
    val data: PlaylistDetailDto,
    val included: PlaylistIncluded?,
)

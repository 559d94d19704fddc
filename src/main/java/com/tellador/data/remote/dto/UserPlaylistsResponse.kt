/*
 * Wraps a page of playlists: the required list plus optional pagination metadata.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlaylistsResponse(
    val data: List<UserPlaylistDto>,
    val meta: Pagination?,
)

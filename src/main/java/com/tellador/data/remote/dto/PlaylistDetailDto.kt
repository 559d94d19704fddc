/*
 * Carries one playlist's detail fields from JSON; six fields accept null, and user also defaults
 * to null when its key is absent.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistDetailDto(
    val id: Long,
    val created_at: String,
    val updated_at: String,
    val visibility: String,
    val title: String,
    val description: String?,
    val url: String?,
    val image: String?,
    val likes: Int?,
    val shuffle: Boolean?,
    val user: PlaylistOwnerDto? = null,
)

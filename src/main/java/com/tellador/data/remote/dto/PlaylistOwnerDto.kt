/*
 * Holds a playlist owner's numeric id and optional username from JSON.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistOwnerDto(
  val id: Long,
  val username: String?
)

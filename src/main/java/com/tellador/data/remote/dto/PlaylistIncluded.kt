/*
 * Wraps the list of tracks carried alongside a playlist in JSON.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistIncluded(
  val tracks: List<TrackDto>,
)

/*
 * Holds the track list included with a mixtape; tracks is required.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MixtapeIncluded(
  val tracks: List<TrackDto>
)

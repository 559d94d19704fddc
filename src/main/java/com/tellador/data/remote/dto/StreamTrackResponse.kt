/*
 * Wraps the required list of StreamInfo entries returned for a track.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamTrackResponse(
    val streams: List<StreamInfo>
)

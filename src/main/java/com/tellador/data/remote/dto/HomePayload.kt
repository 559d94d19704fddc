/*
 * Holds the content lists of the home payload: six required lists of mixtapes, playlists and
 * tracks, plus nullable top artists, radio and metadata with no defaults.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomePayload(
    val countdowns: List<MixtapeDto>,
    val featured: List<MixtapeDto>,
    val trending: List<MixtapeDto>,
    val world_premieres: List<MixtapeDto>,
    val top_playlists: List<PlaylistDto>,
    val top_tracks: List<TrackDto>,
    val top_artists: List<TopArtistDto>?,
    val radio: List<MixtapeDto>?,
    val metadata: MetadataDto?,
)

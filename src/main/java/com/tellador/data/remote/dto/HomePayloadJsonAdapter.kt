/*
 * Reads and writes HomePayload as one JSON object with nine keys. fromJson walks the object once
 * and routes each recognised key to an adapter built up front from the Moshi instance. It skips
 * unknown keys and keeps results in nullable locals. After endObject the six list sections must be
 * present and non-null, while top_artists, radio and metadata may be absent or null. toJson always
 * writes all nine keys in one fixed order, whatever order they were read in.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class HomePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<HomePayload>() {
    /**
     * Indexes 0 to 8 here match the when branches in fromJson; inserting a key means renumbering
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "countdowns",
        "featured",
        "trending",
        "world_premieres",
        "top_playlists",
        "top_tracks",
        "top_artists",
        "radio",
        "metadata",
    )

    /**
     * Despite its name, this adapter handles every required List<MixtapeDto> section: countdowns,
     * featured, trending and world_premieres.
     */
    private val countdownsAdapter: JsonAdapter<List<MixtapeDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MixtapeDto::class.java),
        emptySet(),
        "countdowns",
    )

    private val playlistsAdapter: JsonAdapter<List<PlaylistDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PlaylistDto::class.java),
        emptySet(),
        "top_playlists",
    )

    private val tracksAdapter: JsonAdapter<List<TrackDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TrackDto::class.java),
        emptySet(),
        "top_tracks",
    )

    private val topArtistsAdapter: JsonAdapter<List<TopArtistDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TopArtistDto::class.java),
        emptySet(),
        "top_artists",
    )

    /**
     * Same element type as countdownsAdapter, but typed nullable because radio may be null.
     */
    private val radioAdapter: JsonAdapter<List<MixtapeDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MixtapeDto::class.java),
        emptySet(),
        "radio",
    )

    private val metadataAdapter: JsonAdapter<MetadataDto?> =
        moshi.adapter(MetadataDto::class.java, emptySet(), "metadata")

    override fun fromJson(reader: JsonReader): HomePayload {
        var countdowns: List<MixtapeDto>? = null
        var featured: List<MixtapeDto>? = null
        var trending: List<MixtapeDto>? = null
        var worldPremieres: List<MixtapeDto>? = null
        var topPlaylists: List<PlaylistDto>? = null
        var topTracks: List<TrackDto>? = null
        var topArtists: List<TopArtistDto>? = null
        var radio: List<MixtapeDto>? = null
        var metadata: MetadataDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array [] is accepted; only a JSON null fails right away, naming the
                // key.
                0 -> countdowns = countdownsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("countdowns", "countdowns", reader)
                1 -> featured = countdownsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("featured", "featured", reader)
                2 -> trending = countdownsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("trending", "trending", reader)
                3 -> worldPremieres = countdownsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("world_premieres", "world_premieres", reader)
                4 -> topPlaylists = playlistsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("top_playlists", "top_playlists", reader)
                5 -> topTracks = tracksAdapter.fromJson(reader)
                    ?: throw unexpectedNull("top_tracks", "top_tracks", reader)
                // The three optional sections take whatever the adapter returns, including null,
                // and a repeated key simply overwrites the earlier value.
                6 -> topArtists = topArtistsAdapter.fromJson(reader)
                7 -> radio = radioAdapter.fromJson(reader)
                8 -> metadata = metadataAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Missing sections are reported one at a time in argument order. JSON lacking both
        // featured and top_tracks fails on featured, and top_tracks is only reported once featured
        // is supplied.
        return HomePayload(
            countdowns = countdowns ?: throw missingProperty("countdowns", "countdowns", reader),
            featured = featured ?: throw missingProperty("featured", "featured", reader),
            trending = trending ?: throw missingProperty("trending", "trending", reader),
            world_premieres =
                worldPremieres ?: throw missingProperty("world_premieres", "world_premieres", reader),
            top_playlists = topPlaylists ?: throw missingProperty("top_playlists", "top_playlists", reader),
            top_tracks = topTracks ?: throw missingProperty("top_tracks", "top_tracks", reader),
            top_artists = topArtists,
            radio = radio,
            metadata = metadata,
        )
    }

    override fun toJson(writer: JsonWriter, value: HomePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("countdowns")
        countdownsAdapter.toJson(writer, value.countdowns)

        writer.name("featured")
        countdownsAdapter.toJson(writer, value.featured)

        writer.name("trending")
        countdownsAdapter.toJson(writer, value.trending)

        writer.name("world_premieres")
        countdownsAdapter.toJson(writer, value.world_premieres)

        writer.name("top_playlists")
        playlistsAdapter.toJson(writer, value.top_playlists)

        writer.name("top_tracks")
        tracksAdapter.toJson(writer, value.top_tracks)

        // A null top_artists, radio or metadata goes through its nullable adapter; the writer's
        // serializeNulls setting decides whether the key appears.
        writer.name("top_artists")
        topArtistsAdapter.toJson(writer, value.top_artists)

        writer.name("radio")
        radioAdapter.toJson(writer, value.radio)

        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    /**
     * 33 is 21 for the prefix, 11 for HomePayload and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HomePayload").append(')')
    }
}

/*
 * Reads and writes PlaylistIncluded as a JSON object whose single required key "tracks" holds an
 * array. Each element goes through the List<TrackDto> adapter built from Moshi. fromJson skips
 * unknown keys and builds the object directly, since no property has a default.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaylistIncludedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistIncluded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tracks")

  /**
   * Types.newParameterizedType is needed because List<TrackDto> has no class literal of its own
   * that keeps the element type.
   */
  private val listOfTrackDtoAdapter: JsonAdapter<List<TrackDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackDto::class.java), emptySet(),
      "tracks")

  override fun fromJson(reader: JsonReader): PlaylistIncluded? {
    var tracks: List<TrackDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected here, and an absent key raises a missing-property
        // error when the object is built; an empty array is accepted.
        0 -> tracks = listOfTrackDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks",
            "tracks", reader)
      }
    }
    reader.endObject()
    return PlaylistIncluded(
        tracks = tracks ?: throw Util.missingProperty("tracks", "tracks", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PlaylistIncluded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tracks")
    listOfTrackDtoAdapter.toJson(writer, value.tracks)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlaylistIncluded").append(')') }
}

/*
 * Converts MixtapeIncluded to and from JSON for Moshi. Its single tracks key is read through a
 * list-of-TrackDto adapter looked up once in the constructor. Unknown keys are skipped, and tracks
 * must be present and non-null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MixtapeIncludedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MixtapeIncluded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tracks")

  private val tracksAdapter: JsonAdapter<List<TrackDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackDto::class.java), emptySet(),
      "tracks")

  override fun fromJson(reader: JsonReader): MixtapeIncluded {
    // Stays null until the key is read, so after the loop null means tracks was absent.
    var tracks: List<TrackDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for tracks throws instead of producing an empty list.
        0 -> tracks = tracksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks", "tracks",
            reader)
        -1 -> {
          // Skips both the unmatched name and its value so the next hasNext sees the following
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} throws for the missing tracks, while {"tracks":[]} gives an empty list.
    return MixtapeIncluded(
        tracks = tracks ?: throw Util.missingProperty("tracks", "tracks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MixtapeIncluded?) {
    // Null input is refused; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tracks")
    tracksAdapter.toJson(writer, value.tracks)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MixtapeIncluded").append(')') } 
}

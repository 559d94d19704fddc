/*
 * Maps a JSON object to TopArtistDto and back, with id, artist and slug required and change and
 * image optional. One adapter is kept for each value type rather than for each property, so
 * stringAdapter serves both artist and slug. fromJson throws on an explicit null for a required
 * key as soon as it is read, and on an absent required key once the object is closed. toJson
 * writes all five keys in declaration order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TopArtistDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopArtistDto>() {
  /**
   * Positions 0 to 4 here are the branch numbers in fromJson, so adding or reordering a name means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "artist", "change", "slug",
      "image")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "artist")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "change")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  public override fun fromJson(reader: JsonReader): TopArtistDto {
    var _reader = reader
    var id: Long? = null
    var artist: String? = null
    var change: Int? = null
    var slug: String? = null
    var image: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
        }
        1 -> {
          artist = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("artist", "artist",
              _reader)
        }
        // For change and image, an explicit null and an absent key both leave the value null.
        2 -> change = nullableIntAdapter.fromJson(_reader)
        3 -> {
          slug = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("slug", "slug",
              _reader)
        }
        4 -> image = nullableStringAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The required checks run in argument order, so with both artist and slug missing the error
    // names artist.
    return TopArtistDto(
        id = id ?: throw Util.missingProperty("id", "id", _reader),
        artist = artist ?: throw Util.missingProperty("artist", "artist", _reader),
        change = change,
        slug = slug ?: throw Util.missingProperty("slug", "slug", _reader),
        image = image,
    )
  }

  public override fun toJson(writer: JsonWriter, value: TopArtistDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("artist")
    stringAdapter.toJson(writer, value.artist)
    writer.name("change")
    // A null change is passed to the writer as a null value, and whether its key appears depends
    // on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.change)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TopArtistDto").append(')')
  }
}

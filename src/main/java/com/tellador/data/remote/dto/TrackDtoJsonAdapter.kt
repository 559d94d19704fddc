/*
 * Converts TrackDto to and from a JSON object with ten keys. Only id, mixtape_id and title are
 * required. The other seven keys map to nullable fields that stay null when they are absent or
 * null in the input. Five shared adapters, one for each combination of value type and nullability,
 * cover the ten properties: intAdapter reads both id and mixtape_id, and nullableStringAdapter
 * reads artist, album, cover and slug. fromJson accepts keys in any order and validates the
 * required ones while building the result. toJson writes all ten keys in declaration order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TrackDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackDto>() {
  /**
   * Each name's position, from 0 to 9, must match its branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mixtape_id", "artist",
      "title", "album", "duration", "cover", "slug", "stream", "download")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "artist")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  /**
   * The boxed Boolean type keeps a null distinct from false for stream and download.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "stream")

  public override fun fromJson(reader: JsonReader): TrackDto {
    var _reader = reader
    var id: Int? = null
    var mixtape_id: Int? = null
    var artist: String? = null
    var title: String? = null
    var album: String? = null
    var duration: Int? = null
    var cover: String? = null
    var slug: String? = null
    var stream: Boolean? = null
    var download: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          // A null id throws here, naming the key and the reader's path, instead of being stored.
          id = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
        }
        1 -> {
          mixtape_id = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("mixtape_id",
              "mixtape_id", _reader)
        }
        2 -> artist = nullableStringAdapter.fromJson(_reader)
        3 -> {
          title = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title", "title",
              _reader)
        }
        4 -> album = nullableStringAdapter.fromJson(_reader)
        // A missing duration key and an explicit null both leave duration null.
        5 -> duration = nullableIntAdapter.fromJson(_reader)
        6 -> cover = nullableStringAdapter.fromJson(_reader)
        7 -> slug = nullableStringAdapter.fromJson(_reader)
        8 -> stream = nullableBooleanAdapter.fromJson(_reader)
        9 -> download = nullableBooleanAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The required fields are checked in argument order, so input missing both id and title
    // reports id.
    return TrackDto(
        id = id ?: throw Util.missingProperty("id", "id", _reader),
        mixtape_id = mixtape_id ?: throw Util.missingProperty("mixtape_id", "mixtape_id", _reader),
        artist = artist,
        title = title ?: throw Util.missingProperty("title", "title", _reader),
        album = album,
        duration = duration,
        cover = cover,
        slug = slug,
        stream = stream,
        download = download,
    )
  }

  public override fun toJson(writer: JsonWriter, value: TrackDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("mixtape_id")
    intAdapter.toJson(writer, value.mixtape_id)
    writer.name("artist")
    nullableStringAdapter.toJson(writer, value.artist)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("album")
    nullableStringAdapter.toJson(writer, value.album)
    writer.name("duration")
    // Null optional fields are passed to the writer as null values, and whether their keys appear
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("cover")
    nullableStringAdapter.toJson(writer, value.cover)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("stream")
    nullableBooleanAdapter.toJson(writer, value.stream)
    writer.name("download")
    nullableBooleanAdapter.toJson(writer, value.download)
    writer.endObject()
  }

  /**
   * The capacity of 30 is 21 + 8 + 1 characters.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TrackDto").append(')')
  }
}

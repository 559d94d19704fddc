/*
 * Maps a playlist owner JSON object to PlaylistOwnerDto and back. The object has a required
 * numeric "id" and an optional "username". Neither constructor parameter has a default, so
 * fromJson always calls the constructor directly, with no mask and no reflection. toJson writes
 * both keys in the order id, username.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaylistOwnerDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistOwnerDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Typed String?, so a JSON null or a missing username yields null rather than an error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "username")

  override fun fromJson(reader: JsonReader): PlaylistOwnerDto? {
    var id: Long? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null id is rejected; when the key is absent, the constructor call below raises a
        // missing-property error.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> username = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PlaylistOwnerDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username
    )
  }

  /**
   * A null value throws, so writing JSON null needs nullSafe(); both keys are written even when
   * username is null.
   */
  override fun toJson(writer: JsonWriter, value: PlaylistOwnerDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlaylistOwnerDto").append(')') }
}

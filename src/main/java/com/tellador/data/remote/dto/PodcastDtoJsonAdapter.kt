/*
 * Reads and writes PodcastDto JSON objects, matching each key by index against the options list
 * and sending its value to one of four adapters chosen by type and nullability. The required
 * fields id and title use non-null adapters, so they fail both on an explicit null and when the
 * key is absent. The four optional fields stay null when they are missing or null. Unknown keys
 * are skipped, and a repeated key keeps its last value.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PodcastDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastDto>() {
  /**
   * Order matters: selectName returns the index into this list, and the when branches in fromJson
   * depend on those positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "image", "slug", "episodes")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Uses the boxed Long type to match the nullable episodes field.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "episodes")

  /**
   * Capacity 32: 21 prefix characters, 10 for the type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PodcastDto").append(')') }

  public override fun fromJson(reader: JsonReader): PodcastDto {
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var image: String? = null
    var slug: String? = null
    var episodes: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableStringAdapter.fromJson(reader)
        4 -> slug = nullableStringAdapter.fromJson(reader)
        5 -> episodes = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The nullable locals double as presence flags, so a missing required key surfaces here as
    // missingProperty.
    return PodcastDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        image = image,
        slug = slug,
        episodes = episodes,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PodcastDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    // Nullable fields are still named and passed to the writer, whose own null settings decide
    // whether a null entry is emitted.
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("episodes")
    nullableLongAdapter.toJson(writer, value_.episodes)
    writer.endObject()
  }
}

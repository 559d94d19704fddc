/*
 * Reads and writes PodcastEpisodeDto JSON with snake_case keys that match the property names
 * directly. Every field is required. An explicit null is rejected inside the read loop through
 * unexpectedNull, and an absent key is rejected through missingProperty when the object is built.
 * Three shared adapters, one each for long, string and int values, cover all seven fields, and
 * unknown keys are skipped.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PodcastEpisodeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastEpisodeDto>() {
  /**
   * The when branches in fromJson use positions in this list, so reordering the names here means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "published_at",
      "podcast_id", "title", "description", "url", "duration")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * This one instance serves published_at, title, description and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "published_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "duration")

  /**
   * Capacity 39: 21 for the prefix, 17 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PodcastEpisodeDto").append(')') }

  public override fun fromJson(reader: JsonReader): PodcastEpisodeDto {
    var id: Long? = null
    // The locals are camelCase, but the property and JSON names passed to the error helpers stay
    // snake_case, matching the data class.
    var publishedAt: String? = null
    var podcastId: Long? = null
    var title: String? = null
    var description: String? = null
    var url: String? = null
    var duration: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> publishedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published_at",
            "published_at", reader)
        2 -> podcastId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("podcast_id",
            "podcast_id", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        6 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so an unknown
          // key does not break the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":1,"title":"t"} with the other five keys missing fails on published_at, the
    // first missing value checked in argument order.
    return PodcastEpisodeDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        published_at = publishedAt ?: throw Util.missingProperty("published_at", "published_at",
            reader),
        podcast_id = podcastId ?: throw Util.missingProperty("podcast_id", "podcast_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PodcastEpisodeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("published_at")
    stringAdapter.toJson(writer, value_.published_at)
    writer.name("podcast_id")
    longAdapter.toJson(writer, value_.podcast_id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}

/*
 * Converts PodcastEpisodesResponse to and from JSON. It hands the episode array to a list adapter
 * built over PodcastEpisodeDto and hands the meta object to the Pagination adapter. The data array
 * is required and must not be null, while meta may be absent or null. Each element of the array is
 * checked by the episode adapter's own rules, so one bad episode fails the whole response.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PodcastEpisodesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastEpisodesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  /**
   * The parameterized List type keeps the element type, so Moshi builds each list entry with the
   * PodcastEpisodeDto adapter.
   */
  private val listAdapter: JsonAdapter<List<PodcastEpisodeDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PodcastEpisodeDto::class.java),
      emptySet(), "data")

  private val paginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "meta")

  /**
   * Capacity 45: 21 for the prefix, 23 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PodcastEpisodesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PodcastEpisodesResponse {
    var data_: List<PodcastEpisodeDto>? = null
    var meta: Pagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        // There is no null check here, so a null or missing meta simply leaves the field null.
        1 -> meta = paginationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PodcastEpisodesResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        meta = meta,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PodcastEpisodesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.name("meta")
    paginationAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}

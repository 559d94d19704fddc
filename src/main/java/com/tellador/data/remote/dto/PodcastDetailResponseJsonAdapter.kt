/*
 * Converts PodcastDetailResponse to and from JSON, handing the nested object to the PodcastDto
 * adapter obtained from the Moshi instance at construction. Reading accepts only an object with a
 * non-null "data" value and skips any other keys. Writing always emits exactly that one key.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PodcastDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<PodcastDto> =
      moshi.adapter(PodcastDto::class.java, emptySet(), "data")

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PodcastDetailResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PodcastDetailResponse {
    var data_: PodcastDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for data is rejected here, and an absent key is rejected after the
        // loop, so both cases fail with their own error.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PodcastDetailResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PodcastDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

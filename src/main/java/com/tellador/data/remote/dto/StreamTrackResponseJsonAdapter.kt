/*
 * Converts StreamTrackResponse to and from a JSON object whose only required key, "streams", holds
 * an array. The array is read and written through the List<StreamInfo> adapter obtained from
 * Moshi, so each element is parsed as a StreamInfo under that type's own rules.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StreamTrackResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamTrackResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("streams")

  private val listOfStreamInfoAdapter: JsonAdapter<List<StreamInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StreamInfo::class.java), emptySet(),
      "streams")

  public override fun fromJson(reader: JsonReader): StreamTrackResponse {
    var _reader = reader
    var streams: List<StreamInfo>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          // A null array throws at once, while an empty array is accepted and gives an empty list.
          streams = listOfStreamInfoAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("streams",
              "streams", _reader)
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // If "streams" never appeared, missingProperty is thrown only after the closing brace has been
    // consumed.
    return StreamTrackResponse(
        streams = streams ?: throw Util.missingProperty("streams", "streams", _reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: StreamTrackResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streams")
    listOfStreamInfoAdapter.toJson(writer, value.streams)
    writer.endObject()
  }

  /**
   * The capacity of 41 is 21 + 19 + 1 characters, the exact length of the returned string.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StreamTrackResponse").append(')')
  }
}

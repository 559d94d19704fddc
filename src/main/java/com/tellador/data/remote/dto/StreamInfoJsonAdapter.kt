/*
 * Reads and writes StreamInfo as a JSON object with a string-array "type" and a string "url", and
 * both keys are required. fromJson fills local slots by key. It rejects an explicit null as soon
 * as it is read, but it rejects an absent key only after the object ends. Unknown keys are
 * skipped, so extra fields do not make parsing fail. toJson writes type and then url.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StreamInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamInfo>() {
  /**
   * Slot 0 is "type" and slot 1 is "url", which must match the branch numbers below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): StreamInfo {
    var _reader = reader
    var type: List<String>? = null
    var url: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          // An explicit null for "type" throws here, and the error names the property and the
          // reader's path.
          type = listOfStringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("type", "type",
              _reader)
        }
        1 -> {
          url = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("url", "url", _reader)
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The checks run in argument order, so an object that lacks both keys reports "type".
    return StreamInfo(
        type = type ?: throw Util.missingProperty("type", "type", _reader),
        url = url ?: throw Util.missingProperty("url", "url", _reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: StreamInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    listOfStringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * The capacity of 32 is the exact length of "GeneratedJsonAdapter(StreamInfo)".
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StreamInfo").append(')')
  }
}

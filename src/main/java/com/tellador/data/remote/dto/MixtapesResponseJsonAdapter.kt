/*
 * Converts a paged mixtape response to and from JSON for Moshi. Each element of data is passed to
 * the MixtapeDto adapter, and meta goes to the Pagination adapter. Keys may come in any order and
 * unknown ones are skipped. data is required, while meta may be missing or null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MixtapesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MixtapesResponse>() {
  /**
   * Index 0 is data and 1 is meta, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val dataAdapter: JsonAdapter<List<MixtapeDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MixtapeDto::class.java), emptySet(),
      "data")

  private val metaAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java,
      emptySet(), "meta")

  override fun fromJson(reader: JsonReader): MixtapesResponse {
    var data: List<MixtapeDto>? = null
    var meta: Pagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null data value throws, though an empty array is accepted; an element that fails to
        // parse fails the whole response.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        // meta ends up null both when it is absent and when it is JSON null.
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"data":[],"meta":null} gives an empty list and null meta, while {"meta":null}
    // throws for the missing data.
    return MixtapesResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, value: MixtapesResponse?) {
    // Null input is refused; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MixtapesResponse").append(')') } 
}

/*
 * Converts UserPlaylistsResponse to and from JSON. fromJson reads data and meta in any order and
 * skips other keys. Each list element goes to the adapter Moshi resolves for UserPlaylistDto, and
 * meta goes to the one for Pagination.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserPlaylistsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserPlaylistsResponse>() {
  private val options: Options = Options.of("data", "meta")

  /**
   * Builds the List<UserPlaylistDto> type at runtime, because List::class.java alone loses the
   * element type to erasure.
   */
  private val dataAdapter: JsonAdapter<List<UserPlaylistDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserPlaylistDto::class.java),
      emptySet(), "data")

  private val metaAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java,
      emptySet(), "meta")

  override fun fromJson(reader: JsonReader): UserPlaylistsResponse {
    var data_: List<UserPlaylistDto>? = null
    var meta: Pagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for data throws here, while an empty array is accepted as an empty list.
        0 -> data_ = dataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        1 -> meta = metaAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()
    // meta may be null or absent, but a response with no data key throws.
    return UserPlaylistsResponse(
      data = data_ ?: throw Util.missingProperty("data_", "data", reader),
      meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserPlaylistsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 prefix characters, 21 for UserPlaylistsResponse and one
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserPlaylistsResponse").append(')') }
}

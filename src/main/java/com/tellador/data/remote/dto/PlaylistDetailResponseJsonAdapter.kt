/*
 * Reads and writes the playlist detail envelope. It hands data to a PlaylistDetailDto adapter and
 * included to a PlaylistIncluded adapter, both obtained from the same Moshi instance at
 * construction. data is required and non-null, while included may be absent or null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaylistDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistDetailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "included",
    )

    private val dataAdapter: JsonAdapter<PlaylistDetailDto> = moshi.adapter(
        PlaylistDetailDto::class.java,
        emptySet(),
        "data",
    )

    private val includedAdapter: JsonAdapter<PlaylistIncluded?> = moshi.adapter(
        PlaylistIncluded::class.java,
        emptySet(),
        "included",
    )

    override fun fromJson(reader: JsonReader): PlaylistDetailResponse {
        var data: PlaylistDetailDto? = null
        var included: PlaylistIncluded? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for data fails here, whereas a missing data key fails only
                    // after the object closes.
                    data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                // included keeps whatever the adapter returns, so a JSON null and an absent key
                // both leave it null.
                1 -> included = includedAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than data and included are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PlaylistDetailResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            included = included,
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaylistDetailResponse?) {
        // A null envelope is rejected, and nullSafe is needed to write null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.name("included")
        includedAdapter.toJson(writer, value.included)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlaylistDetailResponse)"
    }
}

/*
 * Maps a JSON object with a required data list and an optional meta object onto SearchResponse.
 * Parsing of list elements and pagination is handed to adapters obtained from the Moshi instance.
 * Keys may arrive in any order and unknown keys are skipped. The required check on data runs only
 * after the object is closed.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")
    /**
     * The parameterized type lets Moshi supply an adapter for a list of SearchItemDto rather than
     * for a raw List.
     */
    private val dataAdapter: JsonAdapter<List<SearchItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchItemDto::class.java), emptySet(), "data")
    private val metaAdapter: JsonAdapter<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): SearchResponse {
        var data: List<SearchItemDto>? = null
        var meta: Pagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                // meta accepts a null result and keeps it, so a response without pagination still
                // parses.
                1 -> meta = metaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an object that has meta but no data key this throws missingProperty, while an empty
        // data array is accepted.
        return SearchResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResponse?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(SearchResponse)"
}

/*
 * Converts FeedResponse to and from a JSON object whose only recognised key, feed, holds an array.
 * Each element is delegated to the FeedItemDto adapter that Moshi resolves for the list type. Any
 * other key is skipped.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feed")

    private val feedAdapter: JsonAdapter<List<FeedItemDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FeedItemDto::class.java),
        emptySet(),
        "feed",
    )

    override fun fromJson(reader: JsonReader): FeedResponse {
        var feed: List<FeedItemDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array passes; only a JSON null fails here, and an absent feed fails
                // after endObject.
                0 -> feed = feedAdapter.fromJson(reader) ?: throw unexpectedNull("feed", "feed", reader)
            }
        }
        reader.endObject()

        return FeedResponse(feed = feed ?: throw missingProperty("feed", "feed", reader))
    }

    override fun toJson(writer: JsonWriter, value: FeedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("feed")
        feedAdapter.toJson(writer, value.feed)
        writer.endObject()
    }

    /**
     * 34 is 21 for the prefix, 12 for FeedResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FeedResponse").append(')')
    }
}

/*
 * Reads and writes FeedItemDto as a JSON object with title, image, url and type. fromJson accepts
 * keys in any order and skips unknown ones. It requires title, url and type as non-null strings,
 * and lets image be absent or null. The object is built only after endObject, so missing keys are
 * detected there. toJson writes the four keys in declaration order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FeedItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "url", "type")

    /**
     * Serves title, url and type; any null it returns is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): FeedItemDto {
        var title: String? = null
        var image: String? = null
        var url: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                // No null check: an absent key and an explicit null both leave image null.
                1 -> image = nullableStringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()

        // For input {"title":"a"} the first failure is url, since arguments are evaluated top to
        // bottom.
        return FeedItemDto(
            title = title ?: throw missingProperty("title", "title", reader),
            image = image,
            url = url ?: throw missingProperty("url", "url", reader),
            type = type ?: throw missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 33 is 21 for the prefix, 11 for FeedItemDto and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeedItemDto").append(')')
    }
}

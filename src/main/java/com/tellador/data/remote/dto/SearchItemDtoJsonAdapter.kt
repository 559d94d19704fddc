/*
 * Reads and writes SearchItemDto as JSON with Moshi. fromJson collects each known key into a
 * nullable local and skips unknown keys, then builds the object after the closing brace. The id,
 * type and title fields throw when null or missing, while the other fields stay null when absent.
 * No default-argument constructor is needed, because each optional field's default is null, the
 * same as its local's starting value. toJson writes all ten keys in a fixed order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchItemDto>() {
    /**
     * Index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "title",
            "image",
            "slug",
            "subtitle",
            "download",
            "mixtape_id",
            "duration",
            "stream",
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by type and title, both non-null strings.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")
    /**
     * Shared by download and stream.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "download")
    private val mixtapeIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "mixtape_id")
    private val durationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    override fun fromJson(reader: JsonReader): SearchItemDto {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var image: String? = null
        var slug: String? = null
        var subtitle: String? = null
        var download: Boolean? = null
        var mixtapeId: Long? = null
        var duration: Int? = null
        var stream: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here, naming both the property and the
                // JSON key; a repeated key keeps the last value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> title = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Optional fields accept a JSON null as well as absence, and both leave null.
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> slug = nullableStringAdapter.fromJson(reader)
                5 -> subtitle = nullableStringAdapter.fromJson(reader)
                6 -> download = booleanAdapter.fromJson(reader)
                // The property keeps the JSON key mixtape_id as its Kotlin name; only this local
                // is named mixtapeId.
                7 -> mixtapeId = mixtapeIdAdapter.fromJson(reader)
                8 -> duration = durationAdapter.fromJson(reader)
                9 -> stream = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped so that extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are detected only here, after the whole object has been read, and
        // the error names the first missing one in id, type, title order.
        return SearchItemDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image = image,
            slug = slug,
            subtitle = subtitle,
            download = download,
            mixtape_id = mixtapeId,
            duration = duration,
            stream = stream,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SearchItemDto?,
    ) {
        // A null item cannot be written; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null optional fields are still handed to their adapters; whether their names appear with
        // null values depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        typeAdapter.toJson(writer, value.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("download")
        booleanAdapter.toJson(writer, value.download)
        writer.name("mixtape_id")
        mixtapeIdAdapter.toJson(writer, value.mixtape_id)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("stream")
        booleanAdapter.toJson(writer, value.stream)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchItemDto)"
}

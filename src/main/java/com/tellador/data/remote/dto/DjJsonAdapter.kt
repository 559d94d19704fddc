/*
 * Maps Dj to and from a JSON object with keys id, name and slug. fromJson collects values in any
 * key order and drops unknown keys. It builds Dj only after the object closes, so a missing id or
 * name is reported at that point. toJson writes the three keys in a fixed order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DjJsonAdapter(moshi: Moshi) : JsonAdapter<Dj>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug")

    /**
     * Uses the primitive int adapter, so id must be a JSON number readable as an int, or the read
     * fails.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val slugAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "slug")

    override fun fromJson(reader: JsonReader): Dj {
        var id: Int? = null
        var name: String? = null
        var slug: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name, whose whole
            // entry is then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> slug = slugAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An absent slug stays null; an empty JSON object fails on id first, because arguments are
        // evaluated top to bottom.
        return Dj(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            slug = slug,
        )
    }

    override fun toJson(writer: JsonWriter, value: Dj?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("name")
        nameAdapter.toJson(writer, value.name)

        writer.name("slug")
        slugAdapter.toJson(writer, value.slug)
        writer.endObject()
    }

    /**
     * 24 is 21 prefix characters, 2 for Dj and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("Dj").append(')')
    }
}

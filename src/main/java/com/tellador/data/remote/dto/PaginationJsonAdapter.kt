/*
 * Converts a pagination JSON object to and from Pagination, field by field. fromJson makes one
 * pass over the object, matching each key against the options table and keeping its value in a
 * local. It builds Pagination only after the object closes, so each of the six fields can be
 * checked for absence. toJson writes the same six keys in a fixed order. Both delegate adapters
 * are obtained from the Moshi instance once, at construction, and reused on every call.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaginationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pagination>() {
    /**
     * Each key's position is the index selectName returns and the when branches below match on, so
     * reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "page",
        "take",
        "itemCount",
        "pageCount",
        "hasPreviousPage",
        "hasNextPage",
    )

    /**
     * This one adapter serves all four integer fields, page, take, itemCount and pageCount, even
     * though it is requested under the name page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "page",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasPreviousPage",
    )

    override fun fromJson(reader: JsonReader): Pagination {
        var page: Int? = null
        var take: Int? = null
        var itemCount: Int? = null
        var pageCount: Int? = null
        var hasPreviousPage: Boolean? = null
        var hasNextPage: Boolean? = null

        reader.beginObject()

        // A repeated key overwrites the earlier value, so the last occurrence wins, and a JSON
        // null for any field is reported through unexpectedNull instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                    page = value
                }
                1 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("take", "take", reader)
                    take = value
                }
                2 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemCount", "itemCount", reader)
                    itemCount = value
                }
                3 -> {
                    val value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageCount", "pageCount", reader)
                    pageCount = value
                }
                4 -> {
                    val value = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasPreviousPage", "hasPreviousPage", reader)
                    hasPreviousPage = value
                }
                5 -> {
                    val value = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasNextPage", "hasNextPage", reader)
                    hasNextPage = value
                }
                -1 -> {
                    // An unknown key, index -1, has both its name and its value consumed, so the
                    // loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key never seen leaves its local null, which is reported through missingProperty; when
        // several are absent, the first in this argument order is the one reported.
        return Pagination(
            page = page ?: throw Util.missingProperty("page", "page", reader),
            take = take ?: throw Util.missingProperty("take", "take", reader),
            itemCount = itemCount ?: throw Util.missingProperty("itemCount", "itemCount", reader),
            pageCount = pageCount ?: throw Util.missingProperty("pageCount", "pageCount", reader),
            hasPreviousPage = hasPreviousPage
                ?: throw Util.missingProperty("hasPreviousPage", "hasPreviousPage", reader),
            hasNextPage = hasNextPage
                ?: throw Util.missingProperty("hasNextPage", "hasNextPage", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Pagination?) {
        // A null value is refused here, and callers that need null output must use the nullSafe
        // wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("page")
        intAdapter.toJson(writer, value.page)

        writer.name("take")
        intAdapter.toJson(writer, value.take)

        writer.name("itemCount")
        intAdapter.toJson(writer, value.itemCount)

        writer.name("pageCount")
        intAdapter.toJson(writer, value.pageCount)

        writer.name("hasPreviousPage")
        booleanAdapter.toJson(writer, value.hasPreviousPage)

        writer.name("hasNextPage")
        booleanAdapter.toJson(writer, value.hasNextPage)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Pagination)"
    }
}

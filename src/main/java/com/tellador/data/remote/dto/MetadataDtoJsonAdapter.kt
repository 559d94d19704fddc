/*
 * Converts MetadataDto to and from a JSON object with a single page_counts key. The value is read
 * and written by a map adapter that Moshi resolves for Map<String, String>. fromJson skips any
 * other key. It fails on a null page_counts value and also when the key is absent. toJson writes
 * the one key and refuses a null MetadataDto.
 */
package com.tellador.data.remote.dto

class MetadataDtoJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<MetadataDto>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "page_counts",
        )

    /**
     * The parameterized Map<String, String> type makes Moshi resolve a map adapter with string
     * keys and string values, not an untyped map.
     */
    @OptIn(kotlin.ExperimentalStdlibApi::class)
    private val mapAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>> =
        moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>>(
            com.squareup.moshi.Types.newParameterizedType(
                kotlin.collections.Map::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
            ),
            kotlin.collections.emptySet(),
            "page_counts",
        )

    override fun toString(): String = "GeneratedJsonAdapter(MetadataDto)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MetadataDto {
        var page_counts: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If page_counts appears more than once, the last value read replaces earlier
                // ones.
                0 ->
                    page_counts =
                        mapAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "page_counts",
                            "page_counts",
                            reader,
                        )
            }
        }
        reader.endObject()
        // An empty JSON object {} passes the loop but fails here, because page_counts is required.
        return MetadataDto(
            page_counts = page_counts
                ?: throw com.squareup.moshi.internal.Util.missingProperty("page_counts", "page_counts", reader),
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: MetadataDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("page_counts")
        mapAdapter.toJson(writer, value.page_counts)
        writer.endObject()
    }
}

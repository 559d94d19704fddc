/*
 * Converts MixtapeDetailResponse to and from JSON with a required data object and an optional
 * included object. Each nested object is delegated to an adapter resolved from Moshi. data goes to
 * the MixtapeDto adapter and included to the MixtapeIncluded adapter. fromJson skips unknown keys.
 * It fails when data is null or absent, but it accepts included being null or absent. toJson
 * writes data first, then included.
 */
package com.tellador.data.remote.dto

class MixtapeDetailResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<MixtapeDetailResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "data",
            "included",
        )

    private val mixtapeDtoAdapter: com.squareup.moshi.JsonAdapter<MixtapeDto> = moshi.adapter<MixtapeDto>(
        MixtapeDto::class.java,
        kotlin.collections.emptySet(),
        "data",
    )

    /**
     * Typed as nullable, so a JSON null for included becomes a Kotlin null instead of an error.
     */
    private val mixtapeIncludedAdapter: com.squareup.moshi.JsonAdapter<MixtapeIncluded?> =
        moshi.adapter<MixtapeIncluded?>(
            MixtapeIncluded::class.java,
            kotlin.collections.emptySet(),
            "included",
        )

    override fun toString(): String = "GeneratedJsonAdapter(MixtapeDetailResponse)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MixtapeDetailResponse {
        // Null marks data as not yet seen. Because a null value throws on read, reaching the end
        // still null means the key was missing.
        var data_: MixtapeDto? = null
        var included: MixtapeIncluded? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    data_ =
                        mixtapeDtoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "data_",
                            "data",
                            reader,
                        )

                // There is no null check here. An explicit null and an absent key both leave
                // included null.
                1 -> included = mixtapeIncludedAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only data is enforced. included passes through unchanged, null or not.
        return MixtapeDetailResponse(
            data = data_ ?: throw com.squareup.moshi.internal.Util.missingProperty("data_", "data", reader),
            included = included,
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: MixtapeDetailResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        mixtapeDtoAdapter.toJson(writer, value.data)
        writer.name("included")
        // The included value is passed to its adapter even when it is null.
        mixtapeIncludedAdapter.toJson(writer, value.included)
        writer.endObject()
    }
}

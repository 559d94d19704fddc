/*
 * Converts HomeResponse to and from a JSON object with a single home key. It hands that nested
 * object to the HomePayload adapter obtained from Moshi and wraps the result.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class HomeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("home")

    private val homePayloadAdapter: JsonAdapter<HomePayload> =
        moshi.adapter(HomePayload::class.java, emptySet(), "home")

    override fun fromJson(reader: JsonReader): HomeResponse {
        var home: HomePayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Both an explicit null and an absent home fail; other keys are skipped.
                0 -> home = homePayloadAdapter.fromJson(reader) ?: throw unexpectedNull("home", "home", reader)
            }
        }
        reader.endObject()

        return HomeResponse(home = home ?: throw missingProperty("home", "home", reader))
    }

    override fun toJson(writer: JsonWriter, value: HomeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("home")
        homePayloadAdapter.toJson(writer, value.home)
        writer.endObject()
    }

    /**
     * 34 is 21 for the prefix, 12 for HomeResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HomeResponse").append(')')
    }
}

/*
 * Reads and writes LandazoLoginResponse as a JSON object whose only required key is code_b.
 * Reading walks every key and skips unknown ones. Presence is enforced only after the closing
 * brace, so a missing key and a null value fail with different errors.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LandazoLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LandazoLoginResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code_b")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code_b")

    override fun fromJson(reader: JsonReader): LandazoLoginResponse {
        var codeB: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result from the string adapter fails here at once, before the rest of the
                // object is read.
                0 -> codeB = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code_b", "code_b", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without any code_b key, for example from {}, throws missingProperty.
        return LandazoLoginResponse(code_b = codeB ?: throw Util.missingProperty("code_b", "code_b", reader))
    }

    override fun toJson(writer: JsonWriter, value: LandazoLoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code_b")
        stringAdapter.toJson(writer, value.code_b)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LandazoLoginResponse)"
}

/*
 * Converts SignupTokenResponse to and from a JSON object in which statusCode, message and token
 * are all required. Parsing collects values into nullable locals and skips unknown keys. The
 * object is built only if all three values were seen. Writing emits the keys in that same order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignupTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignupTokenResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "token")
    /**
     * In Kotlin, Int::class.java is the primitive int class, so this adapter reads a whole number
     * and rejects a fractional one such as 200.5.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")
    /**
     * Both message and token use this one non-null string adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): SignupTokenResponse {
        var statusCode: Int? = null
        var message: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // statusCode has no default, so a 0 from JSON is kept, while a missing key fails
                // later at construction.
                0 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignupTokenResponse(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SignupTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignupTokenResponse)"
}

/*
 * Converts between UserResponse and a JSON object whose only recognized field is "data". The
 * nested value is read and written by the UserDto adapter taken from the Moshi instance. Reading
 * skips unknown keys but throws when "data" is absent or null, and writing emits exactly that one
 * field.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<UserDto> = moshi.adapter(UserDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): UserResponse {
        var data: UserDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for the name "data" and -1 for any other key, which is skipped
            // along with its value; a repeated "data" key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached once the object is closed; if no "data" key appeared, data is still null and a
        // missing-property error is thrown.
        return UserResponse(data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserResponse?) {
        // A null value is rejected instead of being written as JSON null, so callers that need
        // null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }
}

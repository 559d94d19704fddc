/*
 * Converts LoginRequest to and from a JSON object with user and pass string keys. fromJson
 * collects values in any key order and skips other keys. It builds the object only after the JSON
 * object closes. A JSON null value fails at once through unexpectedNull. A key that never appears
 * fails at the end through missingProperty. toJson writes both keys and refuses a null
 * LoginRequest.
 */
package com.tellador.data.remote.dto

class LoginRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<LoginRequest>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "user",
            "pass",
        )

    /**
     * One String adapter serves both fields.
     */
    @OptIn(kotlin.ExperimentalStdlibApi::class)
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java,
        kotlin.collections.emptySet(),
        "user",
    )

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LoginRequest {
        // Null here means the key has not been seen yet. A JSON null value throws before it can be
        // stored.
        var user: kotlin.String? = null
        var pass: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    user =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "user",
                            "user",
                            reader,
                        )

                1 ->
                    pass =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "pass",
                            "pass",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Both fields are required. If both are missing, user is checked first, so its error is
        // the one reported.
        return LoginRequest(
            user = user ?: throw com.squareup.moshi.internal.Util.missingProperty("user", "user", reader),
            pass = pass ?: throw com.squareup.moshi.internal.Util.missingProperty("pass", "pass", reader),
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: LoginRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.user)
        writer.name("pass")
        stringAdapter.toJson(writer, value.pass)
        writer.endObject()
    }
}

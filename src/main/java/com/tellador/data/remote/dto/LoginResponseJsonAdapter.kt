/*
 * Converts LoginResponse to and from JSON with an access_token string and a nested user object.
 * The nested object is handed to the UserDto adapter resolved from the same Moshi instance, so its
 * parsing rules live in that adapter. fromJson ignores unknown keys. It stores each value as its
 * key arrives and builds the response once the object closes. A null value fails immediately, and
 * a missing key fails when the response is built. toJson always writes access_token first, then
 * user.
 */
package com.tellador.data.remote.dto

class LoginResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<LoginResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "access_token",
            "user",
        )

    @OptIn(kotlin.ExperimentalStdlibApi::class)
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java,
        kotlin.collections.emptySet(),
        "access_token",
    )

    /**
     * Resolved when this adapter is constructed. A failure to find a UserDto adapter therefore
     * shows up then, not during parsing.
     */
    private val userDtoAdapter: com.squareup.moshi.JsonAdapter<UserDto> = moshi.adapter<UserDto>(
        UserDto::class.java,
        kotlin.collections.emptySet(),
        "user",
    )

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LoginResponse {
        // Local names mirror the property names, underscore included, so the constructor call can
        // use named arguments directly.
        var access_token: kotlin.String? = null
        var user: UserDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    access_token =
                        stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "access_token",
                            "access_token",
                            reader,
                        )

                // The whole nested value is consumed by the UserDto adapter. The reader continues
                // at the next key of the outer object.
                1 ->
                    user =
                        userDtoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "user",
                            "user",
                            reader,
                        )
            }
        }
        reader.endObject()
        // access_token is checked before user, so a reply missing both reports the token.
        return LoginResponse(
            access_token = access_token
                ?: throw com.squareup.moshi.internal.Util.missingProperty("access_token", "access_token", reader),
            user = user ?: throw com.squareup.moshi.internal.Util.missingProperty("user", "user", reader),
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: LoginResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.access_token)
        writer.name("user")
        userDtoAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}

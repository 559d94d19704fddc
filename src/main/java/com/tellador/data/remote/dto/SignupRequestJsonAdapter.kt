/*
 * Serializes SignupRequest to a JSON object and parses one back. Four keys are required and
 * non-null: signup_token, name, username and password. confirm_password may be missing or null.
 * Reading takes the keys in any order and fills local slots. A null required value throws as soon
 * as it is read, while an absent one throws only after the object is closed, checked in
 * constructor argument order.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignupRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("signup_token", "name", "username", "password", "confirm_password")
    /**
     * A single non-null string adapter is reused for all four required fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "signup_token")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "confirm_password")

    override fun fromJson(reader: JsonReader): SignupRequest {
        var signupToken: String? = null
        var name: String? = null
        var username: String? = null
        var password: String? = null
        var confirmPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the order of names in options, so reordering that list
            // means renumbering these branches.
            when (reader.selectName(options)) {
                0 -> signupToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signup_token", "signup_token", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                3 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                // A null confirm_password is kept, and omitting the key leaves it null as well.
                4 -> confirmPassword = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignupRequest(
            signup_token = signupToken ?: throw Util.missingProperty("signup_token", "signup_token", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            confirm_password = confirmPassword
        )
    }

    override fun toJson(writer: JsonWriter, value: SignupRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signup_token")
        stringAdapter.toJson(writer, value.signup_token)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        // confirm_password is always written, null included, and the writer's serializeNulls
        // setting decides whether a null pair is emitted.
        writer.name("confirm_password")
        nullableStringAdapter.toJson(writer, value.confirm_password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignupRequest)"
}

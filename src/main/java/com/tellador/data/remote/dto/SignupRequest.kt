/*
 * Holds signup fields for JSON: four required strings and an optional confirm_password.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignupRequest(
    val signup_token: String,
    val name: String,
    val username: String,
    val password: String,
    val confirm_password: String? = null
)

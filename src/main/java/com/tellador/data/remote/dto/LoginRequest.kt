/*
 * Holds the user and pass strings sent in a login request.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    val user: String,
    val pass: String,
)

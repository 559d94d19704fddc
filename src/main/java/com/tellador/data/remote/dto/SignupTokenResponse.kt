/*
 * Holds an integer statusCode plus required message and token strings.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignupTokenResponse(
    val statusCode: Int,
    val message: String,
    val token: String
)

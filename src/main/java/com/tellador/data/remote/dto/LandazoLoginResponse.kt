/*
 * Holds the single required, non-null code_b string parsed from JSON.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LandazoLoginResponse(
    val code_b: String
)

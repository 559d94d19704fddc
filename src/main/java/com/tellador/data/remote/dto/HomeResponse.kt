/*
 * Wraps the single home object of the response in HomePayload.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeResponse(
    val home: HomePayload,
)

/*
 * Holds required share text plus optional url and image strings.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareResponse(
    val text: String,
    val url: String?,
    val image: String?
)

/*
 * Holds page_counts, a JSON object mapping strings to strings.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataDto(
    val page_counts: Map<String, String>,
)

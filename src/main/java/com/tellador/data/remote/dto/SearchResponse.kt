/*
 * Holds one list of search items plus nullable pagination metadata.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
    val data: List<SearchItemDto>,
    val meta: Pagination?,
)

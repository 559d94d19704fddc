/*
 * Describes one search result: id, type and title are required, while the rest may be absent or
 * null.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchItemDto(
    val id: Long,
    val type: String,
    val title: String,
    val image: String?,
    val slug: String?,
    val subtitle: String? = null,
    val download: Boolean? = null,
    val mixtape_id: Long? = null,
    val duration: Int? = null,
    val stream: Boolean? = null,
)

/*
 * Wraps the feed array of FeedItemDto entries from an API response.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedResponse(
    val feed: List<FeedItemDto>,
)

/*
 * Holds a tracker event report with event, url and bid_id required; bidId must be passed by name
 * when the defaulted fields are omitted.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePbsTrackerRequest(
    val event: String,
    val url: String,
    @Json(name = "status_code")
    val statusCode: Int? = null,
    val error: String? = null,
    val network: String? = null,
    @Json(name = "bid_id")
    val bidId: String
)

/*
 * Carries an auction outcome and bid_id, both required, plus optional vast_xml and error.
 */
package com.tellador.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePbsAuctionRequest(
    val outcome: String,
    @Json(name = "bid_id")
    val bidId: String,
    @Json(name = "vast_xml")
    val vastXml: String? = null,
    val error: String? = null
)

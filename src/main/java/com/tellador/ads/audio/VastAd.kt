/*
 * Holds one parsed VAST ad: its descriptive fields, impression and error URLs, and linear
 * creatives.
 */
package com.tellador.ads.audio

import androidx.annotation.Keep

@Keep
data class VastAd(
    val id: String?,
    val adSystem: String?,
    val adTitle: String?,
    val advertiser: String?,
    val impressionUrls: List<String>,
    val errorUrls: List<String>,
    val creatives: List<VastLinearCreative>,
)

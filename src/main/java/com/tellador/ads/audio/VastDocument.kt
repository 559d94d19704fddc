/*
 * Holds the ads produced when VastXmlParser parses one VAST XML string.
 */
package com.tellador.ads.audio

import androidx.annotation.Keep

@Keep
data class VastDocument(
    val ads: List<VastAd>,
)

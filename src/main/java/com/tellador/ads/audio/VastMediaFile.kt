package com.tellador.ads.audio

import androidx.annotation.Keep

/**
 * Describes an audio media asset referenced by a Linear creative.
 *
 * @property url URL of the media asset. Mandatory.
 * @property mimeType MIME type as declared via the `type` attribute.
 * @property bitrate Bitrate, if provided.
 * @property delivery Optional delivery descriptor.
 * @property width Width attribute, if provided.
 * @property height Height attribute, if provided.
 * @property isStreaming Indicates whether the media is delivered via streaming.
 * @property apiFramework Optional `apiFramework` attribute.
 */
@Keep
data class VastMediaFile(
    val url: String,
    val mimeType: String?,
    val bitrate: Int?,
    val delivery: String?,
    val width: Int?,
    val height: Int?,
    val isStreaming: Boolean,
    val apiFramework: String?,
)

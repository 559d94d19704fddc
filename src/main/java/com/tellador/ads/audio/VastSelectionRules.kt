/*
 * Picks which creative and media file of a parsed VAST ad to play. Creatives are tried in
 * ascending `sequence` order. Within a creative, a file qualifies only if its declared or
 * URL-inferred MIME type has a device decoder and its bitrate is within the optional cap. The
 * lowest-bitrate qualifying file wins, and the first creative that yields one is returned, or null
 * if none does.
 */
package com.tellador.ads.audio

import android.net.Uri

import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException

import java.util.Locale

/**
 * Applies the audio adapter's VAST selection rules ordered SequenceAsc -> supported MIME -> LowestBitrate.
 */
object VastSelectionRules {

    /**
     * A null maxBitrateKbps means no cap. For example, creatives with sequences 2, null, 1 are
     * tried as 1, 2, null, and the stable sort keeps document order among equal sequences.
     */
    fun selectBestCreative(
        ad: VastAd,
        maxBitrateKbps: Int? = null,
    ): VastSelection? {
        // Creatives without a sequence are tried last.
        val orderedCreatives = ad.creatives.sortedWith(compareBy<VastLinearCreative, Int?>(nullsLast()) { it.sequence })

        for (creative in orderedCreatives) {
            val mediaFile = chooseMediaFile(creative, maxBitrateKbps)
            if (mediaFile != null) {
                return VastSelection(ad = ad, creative = creative, mediaFile = mediaFile)
            }
        }

        return null
    }

    private fun chooseMediaFile(
        creative: VastLinearCreative,
        maxBitrateKbps: Int?,
    ): VastMediaFile? {
        // Files with no bitrate rank as Int.MAX_VALUE, so they win only when no qualifying file
        // declares one; on ties, the earliest file is kept.
        return creative.mediaFiles
            .filter { isMediaFileSupported(it, maxBitrateKbps) }
            .minByOrNull { it.bitrate ?: Int.MAX_VALUE }
    }

    private fun isMediaFileSupported(
        mediaFile: VastMediaFile,
        maxBitrateKbps: Int?,
    ): Boolean {
        val normalizedMime = normalizeOrInferMime(mediaFile.mimeType, mediaFile.url) ?: return false
        if (!isExoMimeSupported(normalizedMime)) return false

        val bitrate = mediaFile.bitrate

        // A missing bitrate always passes the cap: with a cap of 128, a 192 file is rejected but a
        // file with no bitrate is kept.
        if (maxBitrateKbps != null && bitrate != null && bitrate > maxBitrateKbps) {
            return false
        }

        return true
    }

    private fun normalizeOrInferMime(
        mimeType: String?,
        url: String,
    ): String? {
        // The declared type is lowercased first, so "Audio/MPEG" becomes "audio/mpeg"; when a type
        // is declared, the URL is never consulted.
        val normalizedProvided = mimeType?.lowercase(Locale.ROOT)?.let { MimeTypes.normalizeMimeType(it) }
        if (normalizedProvided != null) {
            return normalizedProvided
        }

        // Fall back to guessing the MIME type from the URL path's extension.
        val pathSegment = Uri.parse(url).path?.lowercase(Locale.US) ?: return null
        // Only the URL path is matched, so "/ad.mp3?x=1" still yields audio/mpeg.
        return when {
            pathSegment.lowercase().endsWith(".mp3") -> "audio/mpeg"
            pathSegment.lowercase().endsWith(".m4a") || pathSegment.lowercase().endsWith(".mp4") -> "audio/mp4"
            pathSegment.lowercase().endsWith(".aac") -> "audio/aac"
            pathSegment.lowercase().endsWith(".ogg") || pathSegment.lowercase().endsWith(".oga") -> "audio/ogg"
            pathSegment.lowercase().endsWith(".webm") -> "audio/webm"
            pathSegment.lowercase().endsWith(".opus") -> "audio/opus"
            else -> null
        }
    }

    /**
     * A type counts as supported if any of its candidate decoder types has at least one
     * non-secure, non-tunneling decoder.
     */
    private fun isExoMimeSupported(mimeType: String): Boolean =
        try {
            decoderMimeTypesFor(mimeType).any {
                MediaCodecUtil.getDecoderInfos(it, /* secure= */ false, /* tunneling= */ false).isNotEmpty()
            }
        } catch (ignored: DecoderQueryException) {
            // If the decoder query fails, treat the MIME type as unsupported.
            false
        }

    // Container types have no decoder of their own, so query the audio codecs they usually carry.
    private fun decoderMimeTypesFor(mimeType: String): List<String> =
        when (mimeType) {
            // MP4 and AAC files both depend on an AAC decoder, while Ogg and WebM accept either
            // Opus or Vorbis.
            MimeTypes.AUDIO_MP4, "audio/aac" -> listOf(MimeTypes.AUDIO_AAC)
            MimeTypes.AUDIO_OGG, MimeTypes.AUDIO_WEBM -> listOf(MimeTypes.AUDIO_OPUS, MimeTypes.AUDIO_VORBIS)
            else -> listOf(mimeType)
        }
}

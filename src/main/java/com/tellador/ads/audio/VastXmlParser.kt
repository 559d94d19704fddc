/*
 * Turns a VAST XML string into a VastDocument by walking one pull parser forward through nested
 * helpers, one per element level: Ad, Wrapper or InLine, Creatives, Creative, Linear, and then its
 * media files, tracking events and clicks. Each helper starts on its element's start tag and calls
 * next() until it reaches an end tag with that element's name, compared without case, so the
 * caller's loop carries on from there. Elements that no helper handles are passed over whole with
 * skipTag. The Ad-level lists are passed down and filled in place, and an ad or creative with
 * nothing playable is dropped by returning null.
 */
package com.tellador.ads.audio

import android.util.Xml
import java.io.StringReader
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

object VastXmlParser {

    fun parse(xml: String): VastDocument {
        val parser = Xml.newPullParser()
        // With namespace processing on, parser.name gives the local name without its prefix, so
        // the tag comparisons below work for prefixed tags too.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(StringReader(xml))

        val ads = mutableListOf<VastAd>()
        // The loop starts at START_DOCUMENT. After parseAd returns, the parser sits on the Ad end
        // tag, so the else branch advances past it on the next pass.
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name.equals("Ad", ignoreCase = true)) {
                // An Ad that yields no creatives comes back as null and is left out of the
                // document.
                parseAd(parser)?.let { ads.add(it) }
            } else {
                parser.next()
            }
        }
        return VastDocument(ads)
    }

    private fun parseAd(parser: XmlPullParser): VastAd? {
        // This throws XmlPullParserException unless the parser is on a start tag, because every
        // helper relies on starting there.
        parser.require(XmlPullParser.START_TAG, null, null)
        // Attributes must be read before next() moves off the start tag.
        val id = parser.getAttributeValue(null, "id")
        val impressions = mutableListOf<String>()
        val errors = mutableListOf<String>()
        val creatives = mutableListOf<VastLinearCreative>()
        var adSystem: String? = null
        var adTitle: String? = null
        var advertiser: String? = null

        // The loop stops at the first Ad end tag. Text and end-tag events are skipped by the check
        // below.
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("Ad", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name.lowercase(Locale.US)) {
                "wrapper" -> {
                    // Impressions, errors and creatives from a Wrapper and from an InLine in the
                    // same Ad add up in the shared lists. The metadata from whichever comes last
                    // replaces the earlier values, even with nulls.
                    val meta = parseWrapper(parser, impressions, errors, creatives)
                    adSystem = meta.adSystem
                    adTitle = meta.adTitle
                    advertiser = meta.advertiser
                }
                "inline" -> {
                    val meta = parseInline(parser, impressions, errors, creatives)
                    adSystem = meta.adSystem
                    adTitle = meta.adTitle
                    advertiser = meta.advertiser
                }
                else -> parser.skipTag()
            }
        }

        // An ad that keeps no creative with a media file is discarded here.
        if (creatives.isEmpty()) return null
        return VastAd(id, adSystem, adTitle, advertiser, impressions, errors, creatives)
    }

    /**
     * Holds only the scalar metadata of a Wrapper or InLine, since the list data goes straight
     * into the caller's lists.
     */
    private data class InlineMeta(
        val adSystem: String?,
        val adTitle: String?,
        val advertiser: String?
    )

    /**
     * Reads the children of a Wrapper until its end tag. Apart from the closing tag name, it
     * matches parseInline.
     */
    private fun parseWrapper(
        parser: XmlPullParser,
        impressions: MutableList<String>,
        errors: MutableList<String>,
        creatives: MutableList<VastLinearCreative>
    ): InlineMeta {
        parser.require(XmlPullParser.START_TAG, null, null)
        var adSystem: String? = null
        var adTitle: String? = null
        var advertiser: String? = null
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("Wrapper", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name.lowercase(Locale.US)) {
                "adsystem" -> adSystem = parser.nextTextSafe()
                "adtitle" -> adTitle = parser.nextTextSafe()
                "advertiser" -> advertiser = parser.nextTextSafe()
                "impression" -> parser.nextTextSafe()?.let { impressions.add(it) }
                "error" -> parser.nextTextSafe()?.let { errors.add(it) }
                "creatives" -> parseCreatives(parser, creatives)
                else -> parser.skipTag()
            }
        }
        return InlineMeta(adSystem, adTitle, advertiser)
    }

    /**
     * Reads the children of an InLine until its end tag and adds its impressions, errors and
     * creatives to the lists the caller passed in.
     */
    private fun parseInline(
        parser: XmlPullParser,
        impressions: MutableList<String>,
        errors: MutableList<String>,
        creatives: MutableList<VastLinearCreative>
    ): InlineMeta {
        parser.require(XmlPullParser.START_TAG, null, null)
        var adSystem: String? = null
        var adTitle: String? = null
        var advertiser: String? = null
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("InLine", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name.lowercase(Locale.US)) {
                "adsystem" -> adSystem = parser.nextTextSafe()
                "adtitle" -> adTitle = parser.nextTextSafe()
                "advertiser" -> advertiser = parser.nextTextSafe()
                "impression" -> parser.nextTextSafe()?.let { impressions.add(it) }
                "error" -> parser.nextTextSafe()?.let { errors.add(it) }
                "creatives" -> parseCreatives(parser, creatives)
                else -> parser.skipTag()
            }
        }
        return InlineMeta(adSystem, adTitle, advertiser)
    }

    private fun parseCreatives(parser: XmlPullParser, creatives: MutableList<VastLinearCreative>) {
        parser.require(XmlPullParser.START_TAG, null, null)
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("Creatives", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name.equals("Creative", ignoreCase = true)) {
                // Creatives that have no usable Linear come back as null and are not added.
                parseCreative(parser)?.let { creatives.add(it) }
            } else {
                parser.skipTag()
            }
        }
    }

    private fun parseCreative(parser: XmlPullParser): VastLinearCreative? {
        parser.require(XmlPullParser.START_TAG, null, null)
        val creativeId = parser.getAttributeValue(null, "id")
        // A sequence that is missing or not an integer becomes null, with no error.
        val sequence = parser.getAttributeValue(null, "sequence")?.toIntOrNull()
        var creative: VastLinearCreative? = null

        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("Creative", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name.equals("Linear", ignoreCase = true)) {
                // If a Creative holds more than one Linear, the last one parsed replaces the
                // earlier ones, including with null.
                creative = parseLinear(parser, creativeId, sequence)
            } else {
                parser.skipTag()
            }
        }
        return creative
    }

    private fun parseLinear(parser: XmlPullParser, creativeId: String?, sequence: Int?): VastLinearCreative? {
        parser.require(XmlPullParser.START_TAG, null, null)
        val skipOffsetAttr = parser.getAttributeValue(null, "skipoffset")
        // For example, skipoffset "00:00:05" gives Absolute(5000) and "25%" gives
        // Percentage(0.25). A malformed value gives null.
        val skipOffset = skipOffsetAttr?.parseOffset()
        val mediaFiles = mutableListOf<VastMediaFile>()
        val trackingMap = mutableMapOf<VastTrackingEvent, MutableList<String>>()
        var durationMs: Long? = null
        var clickThrough: String? = null
        var clickTracking = mutableListOf<String>()

        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("Linear", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name.lowercase(Locale.US)) {
                "duration" -> durationMs = parser.nextTextSafe()?.parseDurationMs()
                "mediafiles" -> parseMediaFiles(parser, mediaFiles)
                "trackingevents" -> parseTrackingEvents(parser, trackingMap)
                "videoclicks" -> {
                    val pair = parseVideoClicks(parser, clickThrough, clickTracking)
                    clickThrough = pair.first
                    // The list is replaced, not appended to, but parseVideoClicks starts from the
                    // current list, so URLs from earlier VideoClicks blocks are kept.
                    clickTracking = pair.second.toMutableList()
                }
                else -> parser.skipTag()
            }
        }

        // A Linear with no media file that has a URL is not playable, so it yields null.
        if (mediaFiles.isEmpty()) return null
        return VastLinearCreative(
            id = creativeId,
            sequence = sequence,
            durationMs = durationMs,
            skipOffset = skipOffset,
            mediaFiles = mediaFiles,
            trackingEvents = trackingMap.mapValues { it.value.toList() },
            clickThroughUrl = clickThrough,
            clickTrackingUrls = clickTracking.toList()
        )
    }

    private fun parseMediaFiles(parser: XmlPullParser, list: MutableList<VastMediaFile>) {
        parser.require(XmlPullParser.START_TAG, null, null)
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("MediaFiles", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name.equals("MediaFile", ignoreCase = true)) {
                parseMediaFile(parser)?.let { list.add(it) }
            } else {
                parser.skipTag()
            }
        }
    }

    private fun parseMediaFile(parser: XmlPullParser): VastMediaFile? {
        parser.require(XmlPullParser.START_TAG, null, null)
        // All attributes are read before nextTextSafe, because nextText moves the parser to the
        // end tag.
        val type = parser.getAttributeValue(null, "type")?.trim()
        val bitrate = parser.getAttributeValue(null, "bitrate")?.toIntOrNull()
        val delivery = parser.getAttributeValue(null, "delivery")?.trim()
        val width = parser.getAttributeValue(null, "width")?.toIntOrNull()
        val height = parser.getAttributeValue(null, "height")?.toIntOrNull()
        val apiFramework = parser.getAttributeValue(null, "apiFramework")?.trim()
        val url = parser.nextTextSafe()?.trim()
        // This is true only when delivery equals "streaming" without regard to case. A missing
        // delivery gives false.
        val isStreaming = delivery?.equals("streaming", ignoreCase = true) == true
        // A MediaFile whose text is blank is left out.
        if (url.isNullOrEmpty()) return null
        return VastMediaFile(
            url = url,
            mimeType = type,
            bitrate = bitrate,
            delivery = delivery,
            width = width,
            height = height,
            isStreaming = isStreaming,
            apiFramework = apiFramework
        )
    }

    private fun parseTrackingEvents(
        parser: XmlPullParser,
        map: MutableMap<VastTrackingEvent, MutableList<String>>
    ) {
        parser.require(XmlPullParser.START_TAG, null, null)
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("TrackingEvents", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name.equals("Tracking", ignoreCase = true)) {
                // The event name is lowercased, so "firstQuartile" and "FIRSTQUARTILE" both map to
                // FIRST_QUARTILE.
                val event = parser.getAttributeValue(null, "event")?.trim()?.lowercase(Locale.US)
                val offset = parser.getAttributeValue(null, "offset")
                // Both attributes are read before this call, because it moves the parser to the
                // Tracking end tag.
                val url = parser.nextTextSafe()
                if (!url.isNullOrEmpty()) {
                    val type = when (event) {
                        "start" -> VastTrackingEvent.START
                        "firstquartile" -> VastTrackingEvent.FIRST_QUARTILE
                        "midpoint" -> VastTrackingEvent.MIDPOINT
                        "thirdquartile" -> VastTrackingEvent.THIRD_QUARTILE
                        "complete" -> VastTrackingEvent.COMPLETE
                        "pause" -> VastTrackingEvent.PAUSE
                        "resume" -> VastTrackingEvent.RESUME
                        "skip" -> VastTrackingEvent.SKIP
                        "mute" -> VastTrackingEvent.MUTE
                        "unmute" -> VastTrackingEvent.UNMUTE
                        "impression" -> VastTrackingEvent.IMPRESSION
                        else -> if (!offset.isNullOrEmpty()) VastTrackingEvent.PROGRESS else VastTrackingEvent.UNKNOWN
                    }
                    // URLs with the same event are added in document order under one key.
                    map.getOrPut(type) { mutableListOf() }.add(url)
                }
            } else {
                parser.skipTag()
            }
        }
    }

    private fun parseVideoClicks(
        parser: XmlPullParser,
        clickThrough: String?,
        clickTracking: MutableList<String>
    ): Pair<String?, MutableList<String>> {
        parser.require(XmlPullParser.START_TAG, null, null)
        var currentClickThrough = clickThrough
        val currentTracking = clickTracking.toMutableList()
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name.equals("VideoClicks", ignoreCase = true))) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name.lowercase(Locale.US)) {
                "clickthrough" -> currentClickThrough = parser.nextTextSafe() ?: currentClickThrough
                "clicktracking" -> parser.nextTextSafe()?.let { currentTracking.add(it) }
                else -> parser.skipTag()
            }
        }
        // A new list is returned. The caller's list is copied at the start and is never changed.
        return currentClickThrough to currentTracking
    }

    private fun String.parseOffset(): VastOffset? {
        val trimmed = trim()
        return if (trimmed.endsWith("%")) {
            // For example, "150%" becomes 1.5, which is clamped to 1.0, and "abc%" gives null.
            trimmed.removeSuffix("%").toFloatOrNull()?.div(100f)?.let {
                VastOffset.Percentage(it.coerceIn(0f, 1f))
            }
        } else {
            trimmed.parseDurationMs()?.let { VastOffset.Absolute(it) }
        }
    }

    // Parses "HH:MM:SS(.mmm)" or "MM:SS(.mmm)" into milliseconds; null if malformed.
    private fun String.parseDurationMs(): Long? {
        val parts = trim().split(":")
        // A value with no colon, such as "5", or with four parts gives null.
        if (parts.size < 2 || parts.size > 3) return null
        return try {
            val hours = if (parts.size == 3) parts[0].toLong() else 0L
            val minutes = parts[parts.size - 2].toLong()
            val secondsPart = parts.last().split('.', ';')
            val seconds = secondsPart[0].toLong()
            // Text after a '.' or ';' is read as a fraction of a second. For example, "01:02:03.5"
            // gives (3600 + 120 + 3) × 1000 + 500 = 3723500, and "02:03" gives 123000.
            val millis = if (secondsPart.size > 1) ("0." + secondsPart[1]).toDouble() * 1000 else 0.0
            val total = (hours * 3600L) + (minutes * 60L) + seconds
            (total * 1000L) + millis.toLong()
        } catch (_: NumberFormatException) {
            null
        }
    }

    private fun XmlPullParser.nextTextSafe(): String? {
        // Text that is only whitespace becomes null, so callers can use ?.let and ?: to skip empty
        // elements.
        return nextText()?.trim()?.takeIf { it.isNotEmpty() }
    }

    // Skips the current start tag together with all of its nested content.
    private fun XmlPullParser.skipTag() {
        // If the parser is not on a start tag, this returns without moving it.
        if (eventType != XmlPullParser.START_TAG) return
        // The depth starts at 1 for the current start tag. The loop ends on its matching end tag,
        // where each caller's next() continues.
        var depth = 1
        while (depth != 0) {
            when (next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }
}

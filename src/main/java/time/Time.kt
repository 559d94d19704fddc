package time

import java.time.Instant
import java.time.format.DateTimeParseException

/**
 * Epoch seconds of an ISO-8601 instant ("2026-01-02T10:00:00Z") or of a number of seconds; null
 * for a missing or unreadable text.
 */
fun parseEpochSeconds(text: String?): Long? {
    val s = text?.trim()
    if (s.isNullOrEmpty()) return null
    s.toLongOrNull()?.let { return it }
    return try {
        Instant.parse(s).epochSecond
    } catch (e: DateTimeParseException) {
        null
    }
}

/*
 * Writes every SDK log line through the single log(priority, tag, message, throwable) method. All
 * other members only pick a priority and a tag, then delegate to it. The companion is itself an
 * OwLogger, so static-style calls with a LogTag reach that same method.
 */
package logging

import android.util.Log

/**
 * The SDK logger. Instances are handed to use cases and interceptors; the companion is the same
 * logger for static-style calls with a [LogTag].
 */
open class OwLogger : Logger {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // A missing tag falls back to the DEFAULT tag, so e(message) logs under "OpenSdk".
        val name = tag ?: LogTag.DEFAULT.tag
        if (throwable != null) {
            // The stack trace goes after a newline in the same println call, so the message and
            // its trace land in one log entry.
            Log.println(priority, name, message + '\n' + Log.getStackTraceString(throwable))
        } else {
            Log.println(priority, name, message)
        }
    }

    @JvmOverloads open fun log(message: String, tag: String? = null, throwable: Throwable? = null) =
        log(Log.DEBUG, tag, message, throwable)

    @JvmOverloads open fun debug(message: String, tag: String? = null) = log(Log.DEBUG, tag, message, null)

    @JvmOverloads open fun error(message: String, tag: String? = null, throwable: Throwable? = null) =
        log(Log.ERROR, tag, message, throwable)

    /**
     * Several methods share a priority. log and debug give DEBUG; i, info and logInfo give INFO;
     * warning and logWarning give WARN; e, error and logError give ERROR.
     */
    companion object : OwLogger() {
        @JvmOverloads fun log(tag: LogTag, message: String, throwable: Throwable? = null) =
            log(Log.DEBUG, tag.tag, message, throwable)

        @JvmOverloads fun debug(tag: LogTag, message: String, throwable: Throwable? = null) =
            log(Log.DEBUG, tag.tag, message, throwable)

        // The tag comes first yet has a default, so Kotlin callers that leave it out must pass
        // message as a named argument.
        @JvmOverloads fun i(tag: LogTag = LogTag.DEFAULT, message: String) = log(Log.INFO, tag.tag, message, null)

        fun info(tag: LogTag, message: String) = log(Log.INFO, tag.tag, message, null)

        fun logInfo(tag: LogTag, message: String) = log(Log.INFO, tag.tag, message, null)

        @JvmOverloads fun warning(tag: LogTag, message: String, throwable: Throwable? = null) =
            log(Log.WARN, tag.tag, message, throwable)

        @JvmOverloads fun logWarning(tag: LogTag, message: String, throwable: Throwable? = null) =
            log(Log.WARN, tag.tag, message, throwable)

        @JvmOverloads fun e(message: String, throwable: Throwable? = null) = log(Log.ERROR, null, message, throwable)

        @JvmOverloads fun e(tag: LogTag, message: String, throwable: Throwable? = null) =
            log(Log.ERROR, tag.tag, message, throwable)

        @JvmOverloads fun error(tag: LogTag, message: String, throwable: Throwable? = null) =
            log(Log.ERROR, tag.tag, message, throwable)

        @JvmOverloads fun logError(tag: LogTag, message: String, throwable: Throwable? = null) =
            log(Log.ERROR, tag.tag, message, throwable)
    }
}

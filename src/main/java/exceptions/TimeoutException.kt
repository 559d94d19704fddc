/*
 * Open exception with optional message; unrelated to java.util.concurrent.TimeoutException.
 */
package exceptions

open class TimeoutException(message: String? = null) : Exception(message)

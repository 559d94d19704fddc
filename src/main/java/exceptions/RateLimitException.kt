/*
 * Open Exception subclass carrying an optional message; callers branch on type.
 */
package exceptions

open class RateLimitException(message: String? = null) : Exception(message)

/*
 * Open Exception subclass carrying an optional message, null when none given.
 */
package exceptions

open class AuthException(message: String? = null) : Exception(message)

/*
 * Open exception carrying an optional message; not a RuntimeException, so checked.
 */
package exceptions

open class NetworkException(message: String? = null) : Exception(message)

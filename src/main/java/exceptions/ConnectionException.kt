/*
 * Open exception with an optional message; Java sees it as checked.
 */
package exceptions

open class ConnectionException(message: String? = null) : Exception(message)

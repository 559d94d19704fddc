/*
 * Open exception with an optional message; extends Exception, not RuntimeException.
 */
package exceptions

open class ServerException(message: String? = null) : Exception(message)

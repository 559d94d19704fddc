/*
 * Open Exception subclass carrying an optional message, null when omitted.
 */
package exceptions

open class UnsupportedContentTypeException(message: String? = null) : Exception(message)

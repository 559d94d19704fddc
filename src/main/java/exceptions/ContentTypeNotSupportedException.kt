/*
 * Open Exception subclass with an optional message, caught by its type.
 */
package exceptions

open class ContentTypeNotSupportedException(message: String? = null) : Exception(message)

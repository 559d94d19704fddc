/*
 * Open Exception subclass; subclasses may extend it, message defaults to null.
 */
package exceptions

open class CommentTypeNotSupportedException(message: String? = null) : Exception(message)

/*
 * Open Exception subclass; the message argument may be omitted or null.
 */
package exceptions

open class FetchUserException(message: String? = null) : Exception(message)

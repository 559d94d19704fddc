/*
 * Open Exception subclass; its only state is the optional message.
 */
package exceptions

open class SsoLoginException(message: String? = null) : Exception(message)

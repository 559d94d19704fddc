/*
 * Open Exception subclass with an optional message, null by default.
 */
package exceptions

open class NullConfigException(message: String? = null) : Exception(message)

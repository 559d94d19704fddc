/*
 * Open exception with an optional message; subclasses may add detail.
 */
package exceptions

open class ValidationException(message: String? = null) : Exception(message)

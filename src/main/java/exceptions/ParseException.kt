/*
 * Open exception with an optional message; distinct from errors.ContentParseException.
 */
package exceptions

open class ParseException(message: String? = null) : Exception(message)

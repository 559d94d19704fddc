package errors

/** A comment part the server sent that the SDK cannot read. */
open class ContentParseException(message: String? = null) : Exception(message)

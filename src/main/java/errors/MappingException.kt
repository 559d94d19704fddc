package errors

/** A server object that cannot be turned into the SDK's model. */
open class MappingException(message: String? = null) : RuntimeException(message)

package app.comment.network

/** A failure that trying again cannot mend (the request itself is refused). */
open class NonRetryableException(message: String? = null) : Exception(message)

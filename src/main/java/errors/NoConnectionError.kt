package errors

import java.io.IOException

/** Raised by the error-mapping interceptor for a failed call. */
open class NoConnectionError : IOException()

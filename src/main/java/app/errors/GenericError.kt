package app.errors

/** Any other failure, carried as its cause. */
class GenericError(cause: Throwable) : SdkError(cause.message, cause)

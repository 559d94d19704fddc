package errors

/** Maps a failure that the use case base does not know to an [ErrorType]. */
interface ErrorHandler {
    fun handle(throwable: Throwable): ErrorType
}

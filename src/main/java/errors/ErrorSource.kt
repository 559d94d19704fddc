package errors

/** Where a reported error came from: a server answer or the app itself. */
enum class ErrorSource {
    HTTP,
    NATIVE
}

package errors

/** What went wrong in a use case, as callers branch on it. */
enum class ErrorType {
    Network, Server, Timeout, Auth, Validation, Parse, RateLimit, Connection, NotFound, Unknown,
    SDK_DISABLED
}

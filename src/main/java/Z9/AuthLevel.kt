package Z9

/** How far a user must be signed in for an action; ordered from least to most. */
enum class AuthLevel {
    Guest,
    LoggedIn,
}

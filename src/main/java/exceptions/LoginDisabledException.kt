package exceptions

/** The spot's config enables neither SSO nor social login. */
open class LoginDisabledException(message: String? = null) : Exception(message)

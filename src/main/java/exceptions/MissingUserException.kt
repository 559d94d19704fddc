package exceptions

/** SSO was asked for while no user of the SDK's session is known. */
open class MissingUserException(message: String? = null) : Exception(message)

package usecase

/** Marker for the input of a use case. */
interface UseCaseParams

/** Input of a use case that takes none. */
object NoParams : UseCaseParams

/** Input of the use cases that act on the current session as a whole. */
class LogoutParams : UseCaseParams

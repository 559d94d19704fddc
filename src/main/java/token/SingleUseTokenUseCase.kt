package token

/**
 * Handed to the conversation view models with their other use cases; none of them calls a member
 * of it yet.
 */
class SingleUseTokenUseCase

package operations

/**
 * Whether a conversation's message count goes up or down by one.
 */
enum class CountOperation {
    PLUS,
    MINUS
}

package app.readonly

/**
 * Whether the conversation is read-only, and whether that just changed (only a change updates
 * the screen's read-only notice).
 */
data class ReadOnlyData(
    val isReadOnly: Boolean,
    val isChanged: Boolean
)

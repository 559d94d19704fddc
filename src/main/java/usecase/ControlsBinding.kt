package usecase

/** Retry policy of one use case run: how many retries, and the back-off base (doubling). */
data class ControlsBinding(val maxRetries: Int, val baseMillis: Long) {
    fun delayFor(attempt: Int): Long = baseMillis shl (attempt - 1).coerceAtLeast(0)

    companion object {
        fun default() = ControlsBinding(maxRetries = 0, baseMillis = 0L)
    }
}

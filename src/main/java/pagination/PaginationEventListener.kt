package pagination

/** Receives the conversation paginator's events. */
fun interface PaginationEventListener {
    fun onEvent(event: PaginationEvent)
}

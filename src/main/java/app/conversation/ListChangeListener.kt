package app.conversation

/** Told by [SpotAsyncListDiffer] once a list diffed in the background has been dispatched. */
interface ListChangeListener {
    fun onListDispatched()
}

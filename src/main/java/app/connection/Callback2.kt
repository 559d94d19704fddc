package app.connection

/** Called once a renewal asked of the host app (TokenRenewer) has finished. */
fun interface Callback2 {
    fun onComplete()
}

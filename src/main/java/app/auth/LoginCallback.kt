package app.auth

/** Told when a login started from an SDK screen has ended with the user logged in. */
fun interface LoginCallback {
    fun onSuccess()
}

package app.viewmodel2

import errors.UserLoadError
import logging.OwLogger

internal object ProfileLoadErrorLogger {

    /**
     * Only the error type is logged; throwable is left out of the message.
     */
    suspend fun invokeCoroutine(error: UserLoadError, throwable: Throwable) {
        OwLogger.e("Failed to load the user for profile redirection. ErrorType: $error")
    }
}

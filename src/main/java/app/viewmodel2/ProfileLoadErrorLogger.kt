/*
 * Logs, at error level, that loading a user for profile redirection failed, naming the error type.
 */
package app.viewmodel2

import errors.ErrorType
import logging.OwLogger

internal object ProfileLoadErrorLogger {

    suspend fun invokeCoroutine(error: ErrorType, throwable: Throwable) {
        OwLogger.e("Failed to load the user for profile redirection. ErrorType: $error")
    }
}

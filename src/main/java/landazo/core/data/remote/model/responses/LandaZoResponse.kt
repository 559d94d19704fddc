/*
 * Wraps a call's outcome as either Success holding its data or Error holding the Throwable that
 * ended it.
 */
package landaZo.core.data.remote.model.responses

sealed class LandaZoResponse<T>(data: T?) {
    data class Success<T>(val data: T) : LandaZoResponse<T>(data)
    data class Error<T>(val error: Throwable) : LandaZoResponse<T>(null)
}

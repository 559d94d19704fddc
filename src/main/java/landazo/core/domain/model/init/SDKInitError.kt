/*
 * Distinguishes network failures from other SDK initialization failures, keeping each cause.
 */
package landaZo.core.domain.model.init

sealed class SDKInitError {
    data class Generic(val cause: Throwable) : SDKInitError()
    data class Network(val cause: Throwable) : SDKInitError()
}

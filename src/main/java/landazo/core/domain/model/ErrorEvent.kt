/*
 * Describes one error report: platform defaults to "Android", and the HTTP and native payloads are
 * both optional.
 */
package landaZo.core.domain.model

import errors.ErrorSource

data class ErrorEvent(
    val platform: String = "Android",
    val errorSource: ErrorSource,
    val userId: String,
    val isRegistered: Boolean,
    val httpPayload: HttpExceptionPayload?,
    val nativePayload: NativeExceptionPayload?
)

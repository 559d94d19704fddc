/*
 * Holds a stack trace, with error text that is optional and defaults to null.
 */
package landaZo.core.domain.model

data class NativeExceptionPayload(
    val stackTrace: String,
    val errorText: String? = null
)

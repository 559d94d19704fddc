/*
 * Keeps a URL, output parameters and a body, all as non-null strings.
 */
package landaZo.core.domain.model

data class HttpExceptionPayload(
    val url: String,
    val outputParameters: String,
    val body: String
)

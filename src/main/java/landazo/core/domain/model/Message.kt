/*
 * Immutable value holding a message's id, content items, timestamp and type string.
 */
package landaZo.core.domain.model

data class Message(
    val id: String,
    val content: List<Content>,
    val timestamp: Long,
    val type: String,
)

/*
 * Keeps the total count as a string, alongside a flag for unread items.
 */
package landaZo.core.domain.model

data class NotificationCounter(
    val totalCount: String,
    val unread: Boolean
)

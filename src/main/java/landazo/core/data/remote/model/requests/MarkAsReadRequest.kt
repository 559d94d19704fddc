package landaZo.core.data.remote.model.requests

import B6.c_2

/**
 * Notification ids to mark as read. The list is sent as given, even if empty.
 */
data class MarkAsReadRequest(@c_2("notification_ids") val notificationIds: List<String>)

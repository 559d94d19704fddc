package remote

import app.network.services.NotificationsService
import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse

class HandlerRemoteDataSource(private val notificationsService: NotificationsService) {
    suspend fun getTotalUnread(): TotalUnreadNotificationsResponse = notificationsService.getTotalUnread()

    suspend fun markAsRead(markAsReadRequest: MarkAsReadRequest): TotalUnreadNotificationsResponse =
        notificationsService.markAsRead(markAsReadRequest)

    /** One page of the user's notifications: {notifications, has_next, offset}. */
    suspend fun fetchNotifications(offset: Int, count: Int): Map<String, Any?> =
        notificationsService.getNotifications(offset, count)

    /** Asks the server for the first page again, so its unread state is current. */
    suspend fun syncNotifications() {
        notificationsService.getNotifications(0, PAGE_SIZE)
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}

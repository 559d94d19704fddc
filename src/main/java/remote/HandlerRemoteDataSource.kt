package remote

import app.network.services.NotificationsService
import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.responses.NotificationsResponse
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse

/** The notifications calls of the SDK's API. */
class HandlerRemoteDataSource(private val notificationsService: NotificationsService) {

    suspend fun getNotifications(offset: Int, count: Int): NotificationsResponse =
        notificationsService.getNotifications(offset, count)

    suspend fun getTotalUnread(): TotalUnreadNotificationsResponse = notificationsService.getTotalUnread()

    suspend fun markAsRead(markAsReadRequest: MarkAsReadRequest): TotalUnreadNotificationsResponse =
        notificationsService.markAsRead(markAsReadRequest)

    /** Asks the server for the first page again, so its unseen state is brought up to date. */
    suspend fun syncNotifications() {
        notificationsService.getNotifications(0, SYNC_PAGE_SIZE)
    }

    private companion object {
        const val SYNC_PAGE_SIZE = 30
    }
}

/*
 * Retrofit calls for the user's notifications feed: a page of notifications, the unread total, and
 * marking items as read. None of them sends a post header.
 */
package app.network.services

import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.responses.NotificationsResponse
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationsService {
    @GET(Endpoints.NOTIFICATIONS)
    suspend fun getNotifications(
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): NotificationsResponse

    @GET(Endpoints.NOTIFICATIONS_UNREAD)
    suspend fun getTotalUnread(): TotalUnreadNotificationsResponse

    /**
     * Returns the same response type as getTotalUnread, so the unread total comes back in the
     * reply.
     */
    @POST(Endpoints.NOTIFICATIONS_READ)
    suspend fun markAsRead(@Body request: MarkAsReadRequest): TotalUnreadNotificationsResponse
}

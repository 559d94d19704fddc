/*
 * Exposes notifications as paged data read from the local store, with a remote mediator that uses
 * the handler source and local store and invalidates the paging source when a page is stored. The
 * other methods call the remote source first and then prune the local store, or read and clear the
 * store directly.
 */
package app.comment.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.comment.paging.NotificationsRemoteMediator
import remote.HandlerRemoteDataSource
import app.content.mapper.toNotification
import landaZo.core.domain.model.Notification
import app.session.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse

@OptIn(ExperimentalPagingApi::class)
class NotificationsRepository(
    private val remoteDataSource: HandlerRemoteDataSource,
    private val localDataSource: NotificationRepository,
) {
    /**
     * Each call builds a new factory and pager, so separate collectors do not share invalidation.
     * Page size, prefetch distance and initial load are all 30 items.
     */
    fun getNotificationsPager(): Flow<PagingData<Notification>> {
        val pagingSourceFactory = InvalidatingPagingSourceFactory { localDataSource.observeNotifications() }
        // The mediator gets the factory's invalidate as onPageStored, the only path shown by which
        // the local paging source is invalidated.
        val pager =
            Pager(
                config =
                    PagingConfig(
                        pageSize = 30,
                        prefetchDistance = 30,
                        initialLoadSize = 30,
                    ),
                remoteMediator =
                    NotificationsRemoteMediator(
                        remoteDataSource = remoteDataSource,
                        localDataSource = localDataSource,
                        onPageStored = pagingSourceFactory::invalidate,
                    ),
                pagingSourceFactory = pagingSourceFactory,
            )

        // Stored rows are converted to Notification item by item after paging, so the pager itself
        // works on the stored entity type.
        return pager.flow
            .map { pagingData -> pagingData.map { entity -> entity.toNotification() } }
    }

    suspend fun clearLocalNotifications() {
        localDataSource.clearAll()
    }

    suspend fun refreshTotalUnread(): TotalUnreadNotificationsResponse {
        val totalUnreadNotificationsResponse = remoteDataSource.getTotalUnread()
        // The unread total is fetched first. Read notifications are deleted locally only after
        // that call returns, so a failing request leaves the store unchanged.
        localDataSource.deleteAllRead()
        return totalUnreadNotificationsResponse
    }

    suspend fun markAsRead(notificationId: String): TotalUnreadNotificationsResponse {
        val markAsReadRequest = MarkAsReadRequest(listOf(notificationId))
        val totalUnread = remoteDataSource.markAsRead(markAsReadRequest)
        // The single id is wrapped in a one-element list for the request. The local entry is
        // removed by the same id only after the server returns the new unread total.
        localDataSource.deleteForUser(notificationId)
        return totalUnread
    }

    suspend fun syncNotifications() {
        remoteDataSource.syncNotifications()
    }

    /**
     * Looks up the local store by conversationId and returns null when nothing is found. No remote
     * call is made.
     */
    suspend fun getCachedConversation(conversationId: String): Notification? =
        localDataSource.fetchNotifications(conversationId)?.toNotification()
}

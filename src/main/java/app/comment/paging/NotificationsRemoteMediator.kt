package app.comment.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.content.mapper.toEntity
import app.session.NotificationRepository
import notification.NotificationEntity
import remote.HandlerRemoteDataSource

/**
 * Fills the notifications table from the server page by page: a refresh replaces the stored rows
 * with the first page, an append stores the next one. The table is what the feed pages over.
 */
@OptIn(ExperimentalPagingApi::class)
class NotificationsRemoteMediator(
    private val remoteDataSource: HandlerRemoteDataSource,
    private val localDataSource: NotificationRepository,
    private val onPageStored: () -> Unit = {},
) : RemoteMediator<Int, NotificationEntity>() {

    private var nextOffset = 0

    override suspend fun load(loadType: LoadType, state: PagingState<Int, NotificationEntity>): MediatorResult {
        val offset = when (loadType) {
            LoadType.REFRESH -> 0
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> nextOffset
        }
        return try {
            val page = remoteDataSource.getNotifications(offset, state.config.pageSize)
            val rows = page.notifications.map { it.toEntity() }
            if (loadType == LoadType.REFRESH) {
                localDataSource.replaceAll(rows, removeOldUserNotifications = true)
            } else {
                localDataSource.insertAll(rows)
            }
            // Room's own invalidation of the list's source is dropped while that source's first
            // load is still finishing, so a page stored meanwhile would never show: tell it here.
            onPageStored()
            nextOffset = page.offset
            MediatorResult.Success(endOfPaginationReached = !page.hasNext)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}

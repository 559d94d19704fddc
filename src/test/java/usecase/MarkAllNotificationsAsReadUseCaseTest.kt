/*
 * Two unread LikedMessage notifications, "n1" and "n2", are seeded into in-memory Room. A fake
 * NotificationsService answers only getTotalUnread, with 0. Unconfined dispatchers run the use
 * case on runBlocking's thread. The test checks that the result carries 0 and that both rows are
 * now read.
 */
package usecase

import androidx.room.Room
import app.comment.repository.NotificationsRepository
import app.network.services.NotificationsService
import app.session.NotificationRepository
import dispatchers.CoroutineDispatcherProvider
import errors.ErrorHandler
import errors.ErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import landaZo.core.data.local.database.OWDatabase
import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.responses.NotificationsResponse
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import landaZo.core.domain.model.NotificationType
import logging.OwLogger
import notification.NotificationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.HandlerRemoteDataSource
import result.ApiResult

/** Mark-all-read asks the server for the unread total, then marks every cached notification read. */
@RunWith(RobolectricTestRunner::class)
class MarkAllNotificationsAsReadUseCaseTest {

    /**
     * runBlocking returns its last expression; db.close() ends the block, so the test returns Unit
     * as JUnit needs.
     */
    @Test
    fun marksEveryCachedNotificationRead() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(org.robolectric.RuntimeEnvironment.getApplication(), OWDatabase::class.java)
            .allowMainThreadQueries().build()
        val local = NotificationRepository(db, db.getNotificationDao())
        local.insertAll(listOf("n1", "n2").map {
            // The two entities differ only in id.
            NotificationEntity(it, NotificationType.LikedMessage, false, 100L, "sp_1_1000", "u2", null,
                null, null, null, 1, emptyList<landaZo.core.data.remote.model.UserRemote>(), null, null, null, false, "Kim liked your comment", null, null)
        })
        val service = object : NotificationsService {
            // error() throws IllegalStateException, so a call to getNotifications or markAsRead
            // makes the test fail.
            override suspend fun getNotifications(offset: Int, count: Int): NotificationsResponse = error("not called")
            override suspend fun getTotalUnread() = TotalUnreadNotificationsResponse(0)
            override suspend fun markAsRead(request: MarkAsReadRequest): TotalUnreadNotificationsResponse = error("not called")
        }
        // Unconfined starts each coroutine in the caller's thread, so execute() needs no extra
        // threads.
        val dispatchers = object : CoroutineDispatcherProvider {
            override fun io() = Dispatchers.Unconfined
            override fun main() = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
        }
        val useCase = MarkAllNotificationsAsReadUseCase(
            NotificationsRepository(HandlerRemoteDataSource(service), local), dispatchers,
            object : ErrorHandler { override fun handle(throwable: Throwable) = ErrorType.Unknown }, OwLogger()
        )

        val result = useCase.execute()

        assertEquals(0, (result as ApiResult.Success).data.totalUnread)
        // The !! throws if a row is missing, so the test fails there instead of reading a null.
        assertTrue(local.fetchNotifications("n1")!!.isRead && local.fetchNotifications("n2")!!.isRead)
        db.close()
    }
}

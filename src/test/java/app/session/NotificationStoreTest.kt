/*
 * Builds the SDK's OWDatabase in memory and stores one liked-message notification through
 * NotificationRepository. The test reads it back three ways: by id mapped to the domain model, as
 * the first page of the feed's paging source, and by id again after deleteForUser.
 */
package app.session

import androidx.paging.PagingSource
import androidx.room.Room
import app.content.mapper.toNotification
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import landaZo.core.data.local.database.OWDatabase
import landaZo.core.data.remote.model.MessageRemote
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.domain.model.NotificationType
import notification.NotificationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A notification stored in the SDK's Room table comes back whole, and opening it marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationStoreTest {

    @Test
    fun aStoredNotificationComesBackWithItsUserAndIsMarkedRead() = runBlocking {
        // allowMainThreadQueries lets Room queries run on the test thread, where runBlocking
        // executes this body.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OWDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = NotificationRepository(db, db.getNotificationDao())
        // The liker is parsed from JSON with snake_case keys, the shape the remote user model is
        // read from.
        val liker = Gson().fromJson("{\"id\":\"u2\",\"display_name\":\"Kim\",\"image_id\":\"#a1\"}", UserRemote::class.java)
        val message = MessageRemote("m1", emptyList(), 100L, "like")
        repository.replaceAll(listOf(NotificationEntity("n1", NotificationType.LikedMessage, false, 100L, "sp_1_1000", "u2", null,
            message, null, null, 1, listOf(liker), null, null, null, false, "Kim liked your comment", null, null)), true)

        val stored = repository.fetchNotifications("n1")!!.toNotification()
        assertEquals(NotificationType.LikedMessage, stored.type)
        assertEquals("m1", stored.commentId)
        assertEquals("Kim", stored.users!!.single().displayName)
        assertFalse(stored.read)
        // The feed pages over the same table.
        val page = repository.observeNotifications().load(PagingSource.LoadParams.Refresh(null, 30, false))
        assertEquals(listOf("n1"), (page as PagingSource.LoadResult.Page).data.map { it.id })

        repository.deleteForUser("n1")
        // After deleteForUser the row can still be fetched, now with isRead set.
        assertTrue(repository.fetchNotifications("n1")!!.isRead)
        db.close()
    }
}

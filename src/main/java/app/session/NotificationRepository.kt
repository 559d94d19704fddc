/*
 * Wraps the notification DAO for reading, adding, marking and deleting stored notifications.
 * replaceAll runs the optional clearAll and then insertAll inside one Room transaction, so an
 * exception in either step rolls back both.
 */
package app.session

import androidx.room.withTransaction
import landaZo.core.data.local.database.NotificationDao
import landaZo.core.data.local.database.OWDatabase
import notification.NotificationEntity

class NotificationRepository(
    private val owDatabase: OWDatabase,
    private val notificationDao: NotificationDao,
) {
    suspend fun insertAll(notificationList: List<NotificationEntity>) {
        notificationDao.insertNotifications(notificationList)
    }

    suspend fun replaceAll(notificationList: List<NotificationEntity>, removeOldUserNotifications: Boolean) {
        owDatabase.withTransaction {
            // When false, the new rows are inserted alongside the existing ones.
            if (removeOldUserNotifications) {
                clearAll()
            }
            insertAll(notificationList)
        }
    }

    suspend fun deleteAllRead() {
        notificationDao.markAllRead()
    }

    suspend fun deleteForUser(userId: String) {
        notificationDao.markReadFromGlobalScreen(userId)
    }

    fun observeNotifications() = notificationDao.observeAll()

    suspend fun fetchNotifications(userId: String): NotificationEntity? = notificationDao.getNotificationById(userId)

    /**
     * replaceAll also calls this, and there it runs inside that transaction.
     */
    suspend fun clearAll() {
        notificationDao.deleteAll()
    }
}

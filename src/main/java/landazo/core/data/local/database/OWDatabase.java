/*
 * Abstract Room database whose generated subclass supplies the notification DAO.
 */
package landaZo.core.data.local.database;

import androidx.room.RoomDatabase;

public abstract class OWDatabase extends RoomDatabase {

    public abstract NotificationDao getNotificationDao();
}

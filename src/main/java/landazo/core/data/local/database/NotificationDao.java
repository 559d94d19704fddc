/*
 * Room data access interface for stored notifications. Apart from observeAll, each method is a
 * suspend function seen from Java: it takes a Continuation, returns Object, and the continuation's
 * type parameter gives its real result type.
 */
package landaZo.core.data.local.database;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import notification.NotificationEntity;

public interface NotificationDao {

    Object markReadFromGlobalScreen(String notificationId, Continuation<? super Integer> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Returns a paging source over the stored rows rather than suspending.
     */
    PagingSource<Integer, NotificationEntity> observeAll();

    Object getNotificationById(String notificationId, Continuation<? super NotificationEntity> continuation);

    Object insertNotifications(List<NotificationEntity> notifications, Continuation<? super Unit> continuation);

    Object markAllRead(Continuation<? super Unit> continuation);
}

package landaZo.core.data.local.database;

import kotlin.coroutines.Continuation;

import java.util.List;

import flow.state.DataSourceFactory;

public interface NotificationDao {

    /**
     * Suspend-style calls take a Continuation last and deliver their result through it.
     */
    Object deleteNotification(String id, Continuation continuation);

    Object deleteAll(Continuation continuation);

    /**
     * Returns a paging source factory rather than suspending.
     */
    DataSourceFactory fetchNotifications();

    Object getNotificationById(String id, Continuation continuation);

    Object insertNotifications(List notifications, Continuation continuation);

    Object getUnseenCount(Continuation continuation);
}

/*
 * State the notifications screen reads: an AuthState StateFlow, a Flow of paged NotificationItem
 * lists, LoginStatus as LiveData, and a SharedFlow of Unit signals.
 */
package app.notifications;

import androidx.lifecycle.LiveData;

import app.viewmodel2.ViewStateHolder;
import landaZo.common.internal.model.LoginStatus;

import androidx.paging.PagingData;
import app.notification.NotificationItem;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public interface ScreenDependencies extends ViewStateHolder {
   StateFlow<AuthState> getRepository();

   Flow<PagingData<NotificationItem>> getNavigator2();

   LiveData<LoginStatus> getViewState();

   SharedFlow<Unit> getFlowState();
}

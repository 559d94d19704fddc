/*
 * Read-only state contract for the conversation screen: adds to ViewModelContract the comment,
 * conversation, error, filter, header, loading, navigation, sort and visibility streams, a reply
 * flag, an unread count and observer registration.
 */
package app.conversation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import state.ReadOnlyState;
import app.viewmodel2.ViewModelContract;

public interface ConversationViewState extends ViewModelContract {
    ReadOnlyState getCommentsState();

    ReadOnlyState getConversationState();

    LiveData getErrorState3();

    ReadOnlyState getFilterState();

    ReadOnlyState getHeaderState();

    ReadOnlyState getLoadingState3();

    LiveData getNavigationEvents();

    LiveData getSortState();

    LiveData getVisibilityState();

    Boolean isReplyEnabled();

    void observeState(LifecycleOwner lifecycleOwner, Observer observer);

    int getUnreadCount();
}

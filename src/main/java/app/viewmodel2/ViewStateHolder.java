package app.viewmodel2;

import androidx.lifecycle.LiveData;

import app.comment.CommentStyle;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Base state: config, error and loading LiveData holders, a loaded flag and events.
 */
public interface ViewStateHolder {

    LiveData<InitArgs> getConfigState();

    LiveData getErrorState();

    CommentStyle getNavigator();

    LiveData<InitArgs> getLoadingState();

    boolean isLoaded();

    StateFlow getEvents();
}

package app.viewmodel2;

import androidx.lifecycle.C_2;

import app.comment.CommentStyle;

import app.state.ReadOnlyState;

/**
 * Base state: config, error and loading C_2 holders, a loaded flag and events.
 */
public interface ViewStateHolder {

    C_2 getConfigState();

    C_2 getErrorState();

    CommentStyle getNavigator();

    C_2 getLoadingState();

    boolean isLoaded();

    ReadOnlyState getEvents();
}

package app.seltetor;

import kotlinx.coroutines.flow.Flow;
import app.viewmodel2.ViewStateHolder;

/**
 * View-state holder that exposes two flows, one for comments and one for updates.
 */
public interface ConversationComponent extends ViewStateHolder {
    Flow getCommentsFlow();

    Flow getUpdatesFlow();
}

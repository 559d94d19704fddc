package app.seltetor;

import app.stream.ConfigModel;
import app.viewmodel2.ViewStateHolder;

/**
 * View-state holder that exposes two flows, one for comments and one for updates.
 */
public interface ConversationComponent extends ViewStateHolder {
    ConfigModel getCommentsFlow();

    ConfigModel getUpdatesFlow();
}

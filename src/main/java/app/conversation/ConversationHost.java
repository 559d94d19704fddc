/*
 * Extends ConversationUiEvent and exposes the conversation callbacks and view state together.
 */
package app.conversation;

import landaZo.core.sample.ui.ConversationUiEvent;

public interface ConversationHost extends ConversationUiEvent {
    ConversationCallbacks getListener();

    ConversationViewState getViewModel();
}

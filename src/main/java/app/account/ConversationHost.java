/*
 * Joins the UI event contract with access to dependencies and an item listener.
 */
package app.account;

import landaZo.core.sample.ui.ConversationUiEvent;

public interface ConversationHost extends ConversationUiEvent {

    ConversationDependencies getDependencies();

    ItemEventListener getEventListener();
}

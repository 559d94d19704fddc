/*
 * Screen contract that pairs a conversation view model with its view.
 */
package app.lorrazo;

import landaZo.core.sample.ui.ConversationUiEvent;

public interface ConversationScreen extends ConversationUiEvent {
    ConversationViewModel getViewModel();

    ConversationView getView();
}

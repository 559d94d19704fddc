package app.seltetor;

import landaZo.core.sample.ui.ConversationUiEvent;

/**
 * UI event that also exposes an authorization listener and a conversation component.
 */
public interface SampleComponent extends ConversationUiEvent {
    AuthorizationListener getAuthorizationListener();

    ConversationComponent getComponent();
}

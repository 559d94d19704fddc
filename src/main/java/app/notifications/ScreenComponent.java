/*
 * Screen contract that exposes the dependencies object and the event handler on top of
 * ConversationUiEvent.
 */
package app.notifications;

import landaZo.core.sample.ui.ConversationUiEvent;

public interface ScreenComponent extends ConversationUiEvent {
   ScreenDependencies getDependencies();

   EventHandler getEventHandler();
}

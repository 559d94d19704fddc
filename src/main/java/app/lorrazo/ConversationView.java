/*
 * View contract that extends the conversation state contract and accepts ViewEvent instances.
 */
package app.lorrazo;

import app.viewmodel2.ConversationStateContract;

public interface ConversationView extends ConversationStateContract {
    void onEvent(ViewEvent event);
}

/*
 * Exposes a comment-thread screen's event handler and observable state together as one host
 * object.
 */
package app.commentthread;

import landaZo.core.sample.ui.ConversationUiEvent;

public interface CommentThreadHost extends ConversationUiEvent {
    CommentThreadEventListener getEventHandler();

    CommentThreadState getState();
}

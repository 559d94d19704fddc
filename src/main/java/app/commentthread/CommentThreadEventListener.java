/*
 * Contract through which the comment-thread screen hands each UI event to its handler.
 */
package app.commentthread;

import app.viewmodel2.ConversationStateContract;

public interface CommentThreadEventListener extends ConversationStateContract {
    void handleUiEvent(CommentThreadUiEvent commentThreadUiEvent);
}

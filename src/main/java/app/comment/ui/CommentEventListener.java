/*
 * Receives comment screen view events and a selected user's id, nickname and position.
 */
package app.comment.ui;

public interface CommentEventListener {
    void dispatchEvent(CommentViewEvent commentViewEvent);

    void onUserSelected(String userId, String nickname, int position);
}

/*
 * Callback contract for closing, choosing a comment and receiving each ConversationEvent, plus
 * LabelsView's members.
 */
package app.conversation;

import landaZo.core.domain.model.Comment;
import app.viewmodel2.LabelsView;

public interface ConversationCallbacks extends LabelsView {
    void onClose();

    void onCommentSelected(Comment comment);

    void onEvent(ConversationEvent event);
}

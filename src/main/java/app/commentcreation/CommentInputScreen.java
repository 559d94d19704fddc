/*
 * Pairs a comment input's view with its dependencies, as a ConversationUiEvent.
 */
package app.commentcreation;

import landaZo.core.sample.ui.ConversationUiEvent;

public interface CommentInputScreen extends ConversationUiEvent  {
    CommentInputView getView();
    CommentInputDependencies getDependencies();
}

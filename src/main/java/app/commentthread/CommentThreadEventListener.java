package app.commentthread;

import app.viewmodel2.LabelsView;

/**
 * Single entry point for every comment thread screen event.
 */
public interface CommentThreadEventListener extends LabelsView {
    void handleUiEvent(CommentThreadUiEvent commentThreadUiEvent);
}

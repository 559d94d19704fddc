package app.reportreasons;

import landaZo.core.sample.ui.ConversationUiEvent;

/**
 * A UI event that carries the listener for report actions and the state that drives the report
 * screen.
 */
public interface ReportView extends ConversationUiEvent {
    ReportActionListener getListener();

    ReportViewState getViewState();
}

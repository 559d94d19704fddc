/*
 * Gives the report-reasons screen its action listener and view state.
 */
package app.reportreasons

import landaZo.core.sample.ui.ConversationUiEvent

interface ReportView : ConversationUiEvent {
    val listener: ReportActionListener
    val viewState: ReportViewState
}

package app.reportreasons

/**
 * An error of the report-reasons screen's input; ReportAction.ErrorChanged carries it to the view
 * model, which shows it as the screen's subtitle state.
 */
class ReportError

package state

/**
 * State of the report-reasons screen's submit button.
 */
enum class ReportSubmitState {
    SubmitEnabled,
    SubmitDisabled,
    Loading,
    TryAgain
}

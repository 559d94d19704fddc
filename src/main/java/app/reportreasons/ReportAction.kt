/*
 * Actions without data are singletons. The others carry the typed text, the appeal option selected
 * or checked, or an input error.
 */
package app.reportreasons

import options.AppealOptionModel

/**
 * What the report-reasons screen sends to its view model (ReportReasonsViewModel.onAction).
 */
sealed class ReportAction {

    data object BackPressed : ReportAction()

    data object CancelClicked : ReportAction()

    data object ConfirmationRequested : ReportAction()

    data object RetryClicked : ReportAction()

    data object Submit : ReportAction()

    data class TextChanged(val text: String) : ReportAction()

    data class ReasonSelected(val option: AppealOptionModel) : ReportAction()

    data class ReasonChecked(val option: AppealOptionModel) : ReportAction()

    /**
     * The error is nullable, so this action can also carry no error at all.
     */
    data class ErrorChanged(val error: ReportError?) : ReportAction()
}

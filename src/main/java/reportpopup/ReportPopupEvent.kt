package reportpopup

/**
 * What the report popup sends to its view model.
 */
sealed class ReportPopupEvent {
    data object ContinueClick : ReportPopupEvent()
    data object CloseClick : ReportPopupEvent()
    data object CancelClick : ReportPopupEvent()
    data object GotItClick : ReportPopupEvent()
    data object BackPressed : ReportPopupEvent()
}

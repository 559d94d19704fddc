package landaZo.core.view.socialreviews

/** Events of the social reviews summary view. */
sealed class UiEvent {
    /** A tap on the summary opens or closes its rating rows. */
    data object ToggleExpanded : UiEvent()
}

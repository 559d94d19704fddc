package reportpopup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import landaZo.core.sample.ui.ConversationUiEvent

/**
 * The report popup's view of its view model: events in, button colour and popup state out.
 */
interface ReportPopupScreenFragmentViewModel : ConversationUiEvent {
    val inputs: Inputs
    val outputs: Outputs

    interface Inputs {
        fun onEvent(event: ReportPopupEvent)
    }

    interface Outputs {
        val buttonColor: Flow<Int?>
        val popupViewState: StateFlow<PopupViewState?>
    }
}
